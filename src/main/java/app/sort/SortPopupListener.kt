package app.sort

import app.music.listeners.AlbumNameComparator
import app.music.listeners.ListFragmentComparator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.dialog.SortMenuPopup
import com.melmemex.player.ui.music.MusicListFragment

/**
 * Sort menu of the music album screen: 0 sorts the songs by name a~z, 1 by name z~a, and the
 * chosen row is kept for the next time the menu opens.
 */
class SortPopupListener(
    private val popup: SortMenuPopup,
    private val fragment: MusicListFragment,
    private val adapter: SortAdapter,
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        popup.dismiss()
        fragment.selectedPosition = position
        adapter.setSelectedPosition(position)
        fragment.selectedItems.sortWith(ListFragmentComparator(AlbumNameComparator(if (position == 0) 1 else 2)))
        fragment.adapter?.setNewData(fragment.selectedItems)
    }
}
