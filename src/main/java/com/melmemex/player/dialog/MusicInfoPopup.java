/*
 * Shows the popup_music_info layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class MusicInfoPopup extends BasePopup {

    public MusicInfoPopup(Context context) {
        super(context, R.layout.popup_music_info);
    }
}
