/*
 * Called on history list changes: logs, stores the videos on the history fragment and replaces the
 * adapter's data if an adapter exists.
 */
package app.ui.listeners

import app.model2.VideoBean
import com.melmemex.player.ui.home.fragment.HistoryFragment
import logging.Logger

class HistoryListCallback(private val fragment: HistoryFragment) : (MutableList<VideoBean>) -> Unit {
    override fun invoke(videos: MutableList<VideoBean>) {
        Logger.debug("historyList changed")
        fragment.items = videos
        fragment.historyAdapter?.setNewData(videos)
    }
}
