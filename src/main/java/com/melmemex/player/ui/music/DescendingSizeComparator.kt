/*
 * Orders VideoBean items by size, largest first, by passing the second item first to
 * compareValues.
 */
package com.melmemex.player.ui.music

import app.model2.VideoBean

class DescendingSizeComparator : Comparator<VideoBean> {
    override fun compare(o1: VideoBean, o2: VideoBean): Int {
        return compareValues(o2.size, o1.size)
    }
}
