/*
 * Runs on each history list update. It logs the change, then stores the same list object on the
 * fragment and in App.filteredVideoList. Last it hands that list to the fragment's adapter, if one
 * exists; a null list is passed along as null.
 */
package app.music.listeners

import com.melmemex.player.App
import com.melmemex.player.ui.music.MusicHistoryFragment
import app.model2.VideoBean

class HistoryListCallback(private val fragment: MusicHistoryFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = p1 as MutableList<VideoBean>?

        logging.Logger.log("historyList changed")
        fragment.historyList = list
        App.filteredVideoList = list
        fragment.adapter?.setNewData(list)
    }
}
