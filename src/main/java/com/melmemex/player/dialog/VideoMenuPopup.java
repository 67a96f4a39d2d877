/*
 * Shows the popup_video_menu layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class VideoMenuPopup extends BasePopup {

    public VideoMenuPopup(Context context) {
        super(context, R.layout.popup_video_menu);
    }
}
