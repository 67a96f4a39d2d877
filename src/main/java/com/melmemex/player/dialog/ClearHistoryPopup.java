/*
 * Shows the popup_clear_history layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class ClearHistoryPopup extends BasePopup {

    public ClearHistoryPopup(Context context) {
        super(context, R.layout.popup_clear_history);
    }
}
