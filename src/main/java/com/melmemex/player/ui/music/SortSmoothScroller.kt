package com.melmemex.player.ui.music

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Built with a null context and only reachable from subclasses. Snaps targets to the top.
 */
class SortSmoothScroller protected constructor() : LinearSmoothScroller(null) {

    public override fun getVerticalSnapPreference(): Int =
        SNAP_TO_START
}
