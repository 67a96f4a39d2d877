/*
 * Shows the popup_sleep_timer layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class SleepTimerPopup extends BasePopup {

    public SleepTimerPopup(Context context) {
        super(context, R.layout.popup_sleep_timer);
    }
}
