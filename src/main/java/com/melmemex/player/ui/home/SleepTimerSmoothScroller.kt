/*
 * Smooth scroller that aligns the scrolled-to item's top with the list's top edge.
 */
package com.melmemex.player.ui.home

import androidx.recyclerview.widget.LinearSmoothScroller

class SleepTimerSmoothScroller(activity: VideoActivity): LinearSmoothScroller(activity) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START;
    }
}
