/*
 * Shows the popup_music_playlist layout as a BasePopup; only a SongActivity can be passed in as
 * its context.
 */
package com.melmemex.player.dialog;

import com.melmemex.player.ui.music.SongActivity;

import com.melmemex.player.R;

public class MusicPlayListPopup extends BasePopup {

    public MusicPlayListPopup(SongActivity context) {
        super(context, R.layout.popup_music_playlist);
    }
}
