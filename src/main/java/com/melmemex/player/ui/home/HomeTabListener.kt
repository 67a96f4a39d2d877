package com.melmemex.player.ui.home

import android.view.View
import android.widget.TextView
import app.media.SharedIntStore
import com.melmemex.player.R
import widget.TabSelector.SelectionListener

/**
 * Each tab switch sets the label colour: white when activated, then the stored shared colour on
 * mode change.
 */
class HomeTabListener(
    val fragment: HomeFragment,
    val tabLabel: TextView
) : SelectionListener {

    override fun onTabStart() {}
    override fun onTabEnd() {}

    override fun onTabActivated() {
        tabLabel.setTextColor(fragment.requireContext().resources.getColor(R.color.white))
    }

    /**
     * The mode is stored before the visibility checks, because they read fragment.currentTab. Tab
     * 0 shows filter and sort, tab 1 only sort, tab 3 only delete.
     */
    override fun onModeChanged(mode: Int) {
        fragment.currentTab = mode
        tabLabel.setTextColor(SharedIntStore.value)
        fragment.ivFilter.visibility = if (fragment.currentTab == 0) View.VISIBLE else View.GONE
        fragment.ivDelete.visibility = if (fragment.currentTab == 3) View.VISIBLE else View.GONE
        fragment.ivSort.visibility = if (fragment.currentTab == 0 || fragment.currentTab == 1) View.VISIBLE else View.GONE
        // Tab 2 re-reads the playlist colours and list each time it is selected.
        if (fragment.currentTab == 2) {
            fragment.playListFragment.applyTextColors()
            fragment.playListFragment.loadPlayLists()
        }
        fragment.updateSortIcon()
    }
}
