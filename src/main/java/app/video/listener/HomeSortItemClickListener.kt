/*
 * Handles a sort popup tap: closes the popup, highlights the tapped row, then re-sorts the home
 * video list by that position.
 */
package app.video.listener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.dialog.SortMenuPopup
import com.melmemex.player.ui.home.HomeFragment

/**
 * Row of the home sort popup: positions 0-5 are the orders of VideoFragment.sortAndShow.
 */
class HomeSortItemClickListener(
    private val popup: SortMenuPopup,
    private val fragment: HomeFragment,
    private val adapter: SortAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        popup.dismiss()
        adapter.setSelectedPosition(position)
        // The position is passed through unchanged, so the row order must match sortAndShow's
        // cases.
        fragment.videoFragment.sortAndShow(position)
    }
}
