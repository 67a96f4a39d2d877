package com.melmemex.player.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The equalizer panel (ll_main): while it cannot be clicked, it keeps every touch from its
 * children.
 */
public class ClickableLinearLayout extends LinearLayout {
    private boolean canClick = true;

    public ClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !canClick;
    }
}
