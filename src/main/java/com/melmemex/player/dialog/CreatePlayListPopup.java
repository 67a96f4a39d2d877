/*
 * Shows the popup_create_playlist layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class CreatePlayListPopup extends BasePopup {

    public CreatePlayListPopup(Context context) {
        super(context, R.layout.popup_create_playlist);
    }
}
