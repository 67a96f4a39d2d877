/*
 * Handles a changed song list by casting it to List<VideoBean>, copying it into the fragment's
 * videoList and publishing it as App.filteredVideoList. It then re-sorts the fragment using its
 * current sortMode.
 */
package app.music.listeners

import app.model2.VideoBean
import com.melmemex.player.App
import com.melmemex.player.ui.music.AllSongsFragment
import logging.Logger

class AllSongsListChangedHandler(private val fragment: AllSongsFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val showList = p1 as List<VideoBean>
        Logger.log("getShowList changed")
        fragment.videoList = showList.toMutableList()
        App.filteredVideoList = showList
        fragment.sortBy(fragment.sortMode)
    }
}
