/*
 * Shows the popup_info layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class InfoPopup extends BasePopup {

    public InfoPopup(Context context) {
        super(context, R.layout.popup_info);
    }
}
