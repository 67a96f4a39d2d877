/*
 * Shows the popup_music_more layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class MusicMorePopup extends BasePopup {

    public MusicMorePopup(Context context) {
        super(context, R.layout.popup_music_more);
    }
}
