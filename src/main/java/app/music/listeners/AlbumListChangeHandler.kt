/*
 * Regroups a changed video list by album: the list is stored on the fragment and split into one
 * FolderBean per distinct album, which holds that album's beans in list order. The resulting
 * folders then replace the adapter's data.
 */
package app.music.listeners

import app.model2.FolderBean
import app.model2.VideoBean
import com.melmemex.player.ui.music.MusicAlbumFragment
import logging.Logger

class AlbumListChangeHandler(val fragment: MusicAlbumFragment) : (Any?) -> Unit {
    override fun invoke(newList: Any?) {
        val list = newList as List<VideoBean>
        Logger.log("getShowList changed")
        fragment.list = list
        val map = HashMap<String, MutableList<VideoBean?>>()
        fragment.folderBeans = ArrayList()
        for (video in fragment.list) {
            if (map.containsKey(video.album)) {
                val videos = map[video.album]!!
                videos.add(video)
            } else {
                val videos = ArrayList<VideoBean?>()
                videos.add(video)
                map.put(video.album, videos)
            }
        }
        // HashMap order is unspecified, so folders need not follow the order in which albums first
        // appear.
        for ((key, value) in map) {
            val video = FolderBean()
            video.folder = key
            video.videoList = value
            fragment.folderBeans.add(video)
        }
        fragment.listAdapter.setNewData(fragment.folderBeans)
    }
}
