/*
 * Keys on artist in the same way the album handler keys on album: the new list is stored on the
 * fragment, grouped into FolderBeans and pushed to the adapter.
 */
package app.music.listeners

import app.model2.FolderBean
import app.model2.VideoBean
import com.melmemex.player.ui.music.MusicArtistFragment
import logging.Logger

class ArtistListChangeHandler(val fragment: MusicArtistFragment) : (Any?) -> Unit {
    override fun invoke(newList: Any?) {
        // The cast throws if the value is null or not a List, so the observed data must be a list.
        val list = newList as List<VideoBean>
        Logger.log("getShowList changed")
        fragment.list = list
        val map = HashMap<String, MutableList<VideoBean?>>()
        fragment.folderBeans = ArrayList()
        for (bean in fragment.list) {
            // Beans are grouped by their artist, and each distinct artist becomes one
            // FolderBean.
            val folder = bean.artist
            if (map.containsKey(folder)) {
                val videos = map[folder]!!
                videos.add(bean)
            } else {
                val videos = ArrayList<VideoBean?>()
                videos.add(bean)
                map[folder] = videos
            }
        }

        // For example, artists X, Y, X yield two folders, X holding two beans, in no fixed order.
        for ((key, value) in map) {
            val bean = FolderBean()
            bean.folder = key
            bean.videoList = value
            fragment.folderBeans.add(bean)
        }

        fragment.listAdapter.setNewData(fragment.folderBeans)
    }
}
