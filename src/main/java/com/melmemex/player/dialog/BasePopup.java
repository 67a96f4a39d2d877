package com.melmemex.player.dialog;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shared base of the app's popups: a razerdp BasePopupWindow whose layout is set in the
 * constructor, so callers can look views up before showing it. showPopup() shows it, and
 * findView(id) looks a view up in it like findViewById(id), also from inside a view's apply block,
 * where findViewById would be the view's own.
 */
public abstract class BasePopup extends BasePopupWindow {

    public BasePopup(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }

    public void showPopup() {
        showPopupWindow();
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
