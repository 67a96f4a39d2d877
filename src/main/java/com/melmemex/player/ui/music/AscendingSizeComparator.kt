/*
 * Orders VideoBean items by size, smallest first, using compareValues on the two sizes.
 */
package com.melmemex.player.ui.music

import app.model2.VideoBean

class AscendingSizeComparator : Comparator<VideoBean> {
    override fun compare(o1: VideoBean, o2: VideoBean): Int {
        return compareValues(o1.size, o2.size)
    }
}
