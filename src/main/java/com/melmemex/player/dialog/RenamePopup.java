/*
 * Shows the popup_rename layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class RenamePopup extends BasePopup {

    public RenamePopup(Context context) {
        super(context, R.layout.popup_rename);
    }
}
