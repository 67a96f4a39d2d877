/*
 * Applies a choice from the SortMenuPopup to the MusicFragment tab that is selected. It dismisses
 * the popup, saves the position as fragment.sortType and marks it in the SortAdapter. It then
 * sorts that tab's list in place and pushes it back with setNewData. Only positions 0 and 1
 * reorder the folder, album, artist and playlist tabs. The history tab handles 0 to 5.
 */
package app.music.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.dialog.SortMenuPopup
import com.melmemex.player.ui.music.MusicFragment

class SortItemClickListener(
    private val popup: SortMenuPopup,
    private val fragment: MusicFragment,
    private val adapter: SortAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        popup.dismiss()
        // sortType has to be set before the when below, because every branch reads it. The
        // all-songs tab gets it straight through sortBy.
        fragment.sortType = position
        adapter.setSelectedPosition(position)

        // Tab indices are 0 all songs, 1 folders, 2 playlists, 3 albums, 4 artists and 5 history.
        // Any other index changes only sortType and the highlighted row.
        when (fragment.selectedTab) {
            0 -> fragment.allSongsFragment.sortBy(
                fragment.sortType)
            1 -> {
                val it = fragment.folderFragment
                when (fragment.sortType) {
                    0 -> it.folderBeans.sortWith(MusicFolderComparator(FolderNameSorterAlt(1)))
                    1 -> it.folderBeans.sortWith(MusicFolderComparator(FolderNameSorterAlt(2)))
                }
                it.listAdapter.setNewData(it.folderBeans)
            }
            3 -> {
                val it = fragment.albumFragment
                when (fragment.sortType) {
                    0 -> it.folderBeans.sortWith(FolderNameComparator(FolderNameSort(1)))
                    1 -> it.folderBeans.sortWith(FolderNameComparator(FolderNameSort(2)))
                }
                it.listAdapter.setNewData(it.folderBeans)
            }
            4 -> {
                val it = fragment.musicArtistFragment
                when (fragment.sortType) {
                    0 -> it.folderBeans.sortWith(ArtistNameComparator(FolderNameSort(1)))
                    1 -> it.folderBeans.sortWith(ArtistNameComparator(FolderNameSort(2)))
                }
                it.listAdapter.setNewData(it.folderBeans)
            }
            2 -> { // PlayList tab
                val it = fragment.playListFragment
                when (fragment.sortType) {
                    0 -> it.listData.sortWith(PlayListNameComparator(PlayListNameSort(1)))
                    1 -> it.listData.sortWith(PlayListNameComparator(PlayListNameSort(2)))
                }
                it.adapter?.setNewData(it.listData)
            }
            // Example: position 3 sorts historyList by title in descending order through
            // SongNameComparator(2). Positions 0/1 use the fragment's create-time sort and 4/5 its
            // size sort.
            5 -> { // History tab
                val it = fragment.historyFragment
                when (fragment.sortType) {
                    0 -> it.sortByCreateTime(0)
                    1 -> it.sortByCreateTime(1)
                    2 -> it.historyList?.sortWith(FunctionComparator(SongNameComparator(1)))
                    3 -> it.historyList?.sortWith(FunctionComparator(SongNameComparator(2)))
                    4 -> it.sortBySize(1)
                    5 -> it.sortBySize(2)
                }
                it.adapter?.setNewData(it.historyList)
            }
        }
    }
}
