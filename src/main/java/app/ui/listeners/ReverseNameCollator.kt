/*
 * Has the same code as NameCollator. It compares titles with a collator for Locale.CHINA; order 1
 * gives ascending order, and any other value gives descending.
 */
package app.ui.listeners

import app.model2.VideoBean
import java.text.Collator
import java.util.Locale

class ReverseNameCollator(private val order: Int) : (VideoBean, VideoBean) -> Int {
    override fun invoke(a: VideoBean, b: VideoBean): Int {
        val collator = Collator.getInstance(Locale.CHINA)
        return if (order == 1) collator.compare(a.title, b.title)
        else collator.compare(b.title, a.title)
    }
}
