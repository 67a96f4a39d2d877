/*
 * Gives the same folder-name comparison as FolderNameSorter. A Chinese-locale Collator compares
 * the names, ascending when order is 1 and descending otherwise.
 */
package app.music.listeners

import app.model2.FolderBean
import java.text.Collator
import java.util.Locale

class FolderNameSorterAlt(
    private val order: Int,
) : (FolderBean, FolderBean) -> Int {
    override fun invoke(o1: FolderBean, o2: FolderBean): Int {
        val collator = Collator.getInstance(Locale.CHINA)
        // Descending swaps the arguments rather than negating the result.
        return if (order == 1) {
            collator.compare(o1.folder, o2.folder)
        } else {
            collator.compare(
                o2.folder,
                o1.folder,
            )
        }
    }
}
