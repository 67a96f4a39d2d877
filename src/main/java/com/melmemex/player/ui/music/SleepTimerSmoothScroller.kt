/*
 * Smooth scroller that lands the target item flush with the list's top edge.
 */
package com.melmemex.player.ui.music

import androidx.recyclerview.widget.LinearSmoothScroller

class SleepTimerSmoothScroller(context: SongActivity) : LinearSmoothScroller(context) {
    public override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
