/*
 * Recolours one tab title as the home pager switches tabs, and on selection it also drives the
 * host HomeFragment. Selecting a tab first records the index in `fragment.currentTab`. It then
 * shows or hides the filter, delete and sort icons, refreshes the play-list page when needed, and
 * finally asks the fragment to redraw its sort icon.
 */
package com.melmemex.player.ui.home

import android.view.View
import android.widget.TextView
import app.media.SharedIntStore
import com.melmemex.player.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener

/**
 * Each tab switch sets the label colour: white when deselected, the stored shared colour when
 * selected.
 */
class HomeTabListener(
    val fragment: HomeFragment,
    val tabLabel: TextView
) : OnPagerTitleChangeListener {

    /**
     * Swipe progress is ignored, so the colour changes only when a tab is fully selected or
     * deselected.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onDeselected(index: Int, totalCount: Int) {
        tabLabel.setTextColor(fragment.requireContext().resources.getColor(R.color.white))
    }

    override fun onSelected(index: Int, totalCount: Int) {
        fragment.currentTab = index
        tabLabel.setTextColor(SharedIntStore.value)
        // Icon rules by index: filter shows only on 0, delete only on 3, and sort on 0 and 1. For
        // example, index 2 hides all three.
        fragment.ivFilter.visibility = if (fragment.currentTab == 0) View.VISIBLE else View.GONE
        fragment.ivDelete.visibility = if (fragment.currentTab == 3) View.VISIBLE else View.GONE
        fragment.ivSort.visibility = if (fragment.currentTab == 0 || fragment.currentTab == 1) View.VISIBLE else View.GONE
        // Every selection of tab 2 re-applies the play-list header colours and reloads its lists.
        if (fragment.currentTab == 2) {
            fragment.playListFragment.applyTextColors()
            fragment.playListFragment.loadPlayLists()
        }
        // This runs last, so updateSortIcon sees the new currentTab.
        fragment.updateSortIcon()
    }
}
