package com.melmemex.player.dialog;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shared base of the app's popups: a razerdp BasePopupWindow whose layout is set in the
 * constructor, so callers can look views up before showing it. n() and showPopup() show it,
 * c() dismisses it, d(id) and findViewById(id) look a view up.
 */
public abstract class BasePopup extends BasePopupWindow {

    public BasePopup(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }

    public void n() {
        showPopupWindow();
    }

    public void showPopup() {
        showPopupWindow();
    }

    public void c() {
        dismiss();
    }

    public <T extends View> T d(int id) {
        return findViewById(id);
    }
}
