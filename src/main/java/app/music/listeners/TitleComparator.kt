/*
 * Compares songs by title with a Chinese-locale Collator fetched on each call. When order is 1
 * titles sort ascending; any other value sorts them descending by swapping the arguments.
 */
package app.music.listeners

import app.model2.VideoBean
import java.text.Collator
import java.util.Locale

class TitleComparator(
    private val order: Int,
) : (VideoBean, VideoBean) -> Int {

    override fun invoke(o1: VideoBean, o2: VideoBean): Int = run {
        val collator = Collator.getInstance(Locale.CHINA)
        if (order == 1) {
            collator.compare(
                o1.title,
                o2.title,
            )
        } else {
            collator.compare(o2.title, o1.title)
        }
    }
}
