/*
 * Smooth scroller that snaps the item being scrolled to so its top lines up with the top of the
 * RecyclerView.
 */
package com.melmemex.player.ui.home

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SortSmoothScroller : LinearSmoothScroller {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START;
    }

    constructor(context: Context) : super(context) {}
}
