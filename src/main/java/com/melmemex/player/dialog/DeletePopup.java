/*
 * Shows the popup_delete layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class DeletePopup extends BasePopup {

    public DeletePopup(Context context) {
        super(context, R.layout.popup_delete);
    }
}
