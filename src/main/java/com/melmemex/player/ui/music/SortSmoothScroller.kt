package com.melmemex.player.ui.music

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Built with the list's context, whose display metrics set the scroll speed. Snaps targets to the top.
 */
class SortSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    public override fun getVerticalSnapPreference(): Int =
        SNAP_TO_START
}
