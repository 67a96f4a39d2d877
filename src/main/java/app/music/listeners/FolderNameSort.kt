/*
 * Compares two FolderBeans by folder name with a Chinese-locale Collator, ascending when sortOrder
 * is 1 and descending for any other value.
 */
package app.music.listeners

import app.model2.FolderBean
import java.text.Collator
import java.util.Locale

class FolderNameSort(val sortOrder: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val firstFolder = first as FolderBean
        val secondFolder = second as FolderBean
        val collator = Collator.getInstance(Locale.CHINA)
        return if (sortOrder == 1) {
            collator.compare(firstFolder.folder, secondFolder.folder)
        } else {
            // Swapping the arguments gives the descending order.
            collator.compare(secondFolder.folder, firstFolder.folder)
        }
    }
}
