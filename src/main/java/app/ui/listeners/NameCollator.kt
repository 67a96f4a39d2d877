/*
 * Compares two videos by title with a collator for Locale.CHINA. An order of 1 sorts ascending,
 * and any other value sorts descending by swapping the arguments.
 */
package app.ui.listeners

import app.model2.VideoBean
import java.text.Collator
import java.util.Locale

class NameCollator(private val order: Int) : (VideoBean, VideoBean) -> Int {
    override fun invoke(a: VideoBean, b: VideoBean): Int {
        val collator = Collator.getInstance(Locale.CHINA)
        return if (order == 1) collator.compare(a.title, b.title)
        else collator.compare(b.title, a.title)
    }
}
