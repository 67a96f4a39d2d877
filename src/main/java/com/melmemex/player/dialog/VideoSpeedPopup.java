/*
 * Shows the popup_video_speed layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class VideoSpeedPopup extends BasePopup {

    public VideoSpeedPopup(Context context) {
        super(context, R.layout.popup_video_speed);
    }
}
