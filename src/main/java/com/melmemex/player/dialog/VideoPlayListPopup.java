/*
 * Shows the popup_video_playlist layout as a BasePopup; only a VideoActivity can be passed in as
 * its context.
 */
package com.melmemex.player.dialog;

import com.melmemex.player.ui.home.VideoActivity;

import com.melmemex.player.R;

public class VideoPlayListPopup extends BasePopup {

    public VideoPlayListPopup(VideoActivity context) {
        super(context, R.layout.popup_video_playlist);
    }
}
