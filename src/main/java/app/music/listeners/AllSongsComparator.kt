/*
 * Wraps a TitleComparator function as a Comparator for sorting VideoBean lists.
 */
package app.music.listeners

import app.model2.VideoBean

class AllSongsComparator(private val comparator: TitleComparator) : Comparator<VideoBean> {
    override fun compare(a: VideoBean, b: VideoBean): Int = comparator(a, b)
}
