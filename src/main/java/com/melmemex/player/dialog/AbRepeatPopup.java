package com.melmemex.player.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.melmemex.player.R;

/** Picks the A and B points of the repeat loop; it stays open on outside taps, with no dimmed mask. */
public class AbRepeatPopup extends BasePopup {

    public AbRepeatPopup(Context context) {
        super(context, R.layout.popup_ab_repeat);
        setOutSideDismiss(false);
        setBackground((Drawable) null);
        setOutSideTouchable(true);
    }
}
