/*
 * Reacts to selection changes of one pager tab title. On selection it stores the tab index in the
 * fragment and colours the label from SharedIntStore.value; tab 2 also restyles and reloads the
 * playlist, and the play-all row shows only while tab 0 is selected. On deselection the label
 * turns white.
 */
package com.melmemex.player.ui.music

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melmemex.player.R
import app.media.SharedIntStore
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener

class MusicTabTitleListener(
    private val fragment: MusicFragment,
    private val label: TextView,
    ) : OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {
            fragment.selectedTab = index
            label.setTextColor(SharedIntStore.value)
            // Tab 2 reloads its list on every selection, with colours applied before loading.
            if (fragment.selectedTab == 2) {
                fragment.playListFragment.applyThemeColors()
                fragment.playListFragment.loadMusicList()
            }
            (fragment.findCachedView(R.id.ll_play_all) as LinearLayout).visibility =
                if (fragment.selectedTab == 0) View.VISIBLE else View.GONE
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            label.setTextColor(fragment.requireContext().resources.getColor(R.color.white))
        }
    }
