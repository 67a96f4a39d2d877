/*
 * Compares two VideoBean items by title using a collator for Locale.CHINA. With flag 1 the order
 * is ascending; any other flag reverses the operands, giving descending order.
 */
package app.music.listeners

import app.model2.VideoBean
import java.text.Collator
import java.util.Locale

class SongNameComparator(private val flag: Int): (Any?, Any?) -> Int {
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
