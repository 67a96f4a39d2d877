/*
 * Applies the sort chosen in the sort menu to the album fragment's data and pushes the result to
 * the adapter in use.
 */
package app.ui.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.dialog.SortMenuPopup
import com.melmemex.player.ui.home.fragment.VideoAlbumFragment

class SortMenuItemClickListener(
    private val popup: SortMenuPopup,
    private val fragment: VideoAlbumFragment,
    private val menuAdapter: SortAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        popup.dismiss()
        // The mode is stored before the when, which reads it back from the fragment.
        fragment.sortMode = position
        menuAdapter.setSelectedPosition(position)
        
        // Positions 0 and 1 sort by create time and 2 and 3 by title. 4 and 5 sort by size. Any
        // other position leaves the order as it is but still refreshes.
        when (fragment.sortMode) {
            0 -> fragment.sortByCreateTime(0)
            1 -> fragment.sortByCreateTime(1)
            // NameCollator(1) gives ascending titles, and NameCollator(2), like any value other
            // than 1, gives descending.
            2 -> fragment.dataList.sortWith(FunctionComparator(NameCollator(1)))
            3 -> fragment.dataList.sortWith(FunctionComparator(NameCollator(2)))
            4 -> fragment.sortBySize(1)
            5 -> fragment.sortBySize(2)
        }
        
        // Only the adapter selected by useHistoryAdapter gets the new data.
        if (fragment.useHistoryAdapter) {
            fragment.historyAdapter?.setNewData(fragment.dataList)
        } else {
            fragment.videoAdapter?.setNewData(fragment.dataList)
        }
    }
}
