/*
 * Shows the popup_add_playlist layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class AddPlayListPopup extends BasePopup {

    public AddPlayListPopup(Context context) {
        super(context, R.layout.popup_add_playlist);
    }
}
