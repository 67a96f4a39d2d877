/*
 * Shows the popup_create_pin layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class CreatePinBetterPopup extends BasePopup {

    public CreatePinBetterPopup(Context context) {
        super(context, R.layout.popup_create_pin);
    }
}
