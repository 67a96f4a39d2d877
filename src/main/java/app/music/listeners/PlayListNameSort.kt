/*
 * Orders FolderEntity playlists by folderName using a Chinese-locale Collator: ascending when
 * sortOrder is 1, descending otherwise.
 */
package app.music.listeners

import app.model2.FolderEntity
import java.text.Collator
import java.util.Locale

class PlayListNameSort(val sortOrder: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        // Both arguments must be FolderEntity instances, or the casts throw, including on null.
        val firstPlayList = first as FolderEntity
        val secondPlayList = second as FolderEntity
        val collator = Collator.getInstance(Locale.CHINA)
        return if (sortOrder == 1) {
            collator.compare(firstPlayList.folderName, secondPlayList.folderName)
        } else {
            collator.compare(secondPlayList.folderName, firstPlayList.folderName)
        }
    }
}
