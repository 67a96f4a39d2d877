/*
 * Shows the popup_sort_menu layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class SortMenuPopup extends BasePopup {

    public SortMenuPopup(Context context) {
        super(context, R.layout.popup_sort_menu);
    }
}
