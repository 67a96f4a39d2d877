/*
 * Wraps a FolderNameSorterAlt function as a Comparator for sorting FolderBean lists.
 */
package app.music.listeners

import app.model2.FolderBean

class MusicFolderComparator(private val comparator: FolderNameSorterAlt) : Comparator<FolderBean> {
    override fun compare(a: FolderBean, b: FolderBean): Int = comparator(a, b)
}
