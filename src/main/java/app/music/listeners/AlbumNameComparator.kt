/*
 * Orders two VideoBean items by title with a Locale.CHINA collator. Flag 1 compares them as given,
 * so titles sort ascending. Any other flag swaps the operands, so titles sort descending.
 */
package app.music.listeners

import app.model2.VideoBean
import java.text.Collator
import java.util.Locale

class AlbumNameComparator(private val flag: Int): (Any?, Any?) -> Int {
    override fun invoke(p1: Any?, p2: Any?): Int {
        val path1 = p1 as VideoBean
        val path2 = p2 as VideoBean
        val collator = Collator.getInstance(Locale.CHINA)
        return when (flag) {
            1 -> collator.compare(path1.title, path2.title)
            else -> collator.compare(path2.title, path1.title)
        }
    }
}
