package com.melmemex.player.ui.music

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melmemex.player.R
import app.media.SharedIntStore
import popup.SelectPopup.SelectionListener

class MusicModeListener(
    private val fragment: MusicFragment,
    private val label: TextView,
    ) : SelectionListener {
        /**
         * Tab 2 reloads the play list with theme colors applied. The play-all row is shown only on
         * tab 0.
         */
        override fun onModeSelected(index: Int) {
            fragment.selectedTab = index
            label.setTextColor(SharedIntStore.mainColor)
            if (fragment.selectedTab == 2) {
                fragment.playListFragment.applyThemeColors()
                fragment.playListFragment.loadMusicList()
            }
            (fragment.findViewCached(R.id.ll_play_all) as LinearLayout).visibility =
                if (fragment.selectedTab == 0) View.VISIBLE else View.GONE
        }

        override fun onCancel() {
        }

        override fun onDismiss() {
        }

        override fun onReset() {
            // Reset turns the label back to white, undoing the theme color set on selection.
            label.setTextColor(fragment.requireContext().resources.getColor(R.color.white))
        }
    }
