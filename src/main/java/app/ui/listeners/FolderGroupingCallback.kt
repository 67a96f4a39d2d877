/*
 * Takes a fresh video list and stores it on the folder fragment. It groups the videos into one
 * FolderBean per album name, then hands the rebuilt folder list to both of the fragment's
 * adapters.
 */
package app.ui.listeners

import app.model2.FolderBean
import app.model2.VideoBean
import com.melmemex.player.ui.home.fragment.FolderFragment

class FolderGroupingCallback(private val fragment: FolderFragment) : (MutableList<VideoBean>) -> Unit {
    override fun invoke(videos: MutableList<VideoBean>) {
        fragment.videoList = videos
        // Example: albums A, B, A give two groups, A holding two videos and B one.
        val groupMap = HashMap<String, MutableList<VideoBean>>()
        fragment.folderBeans = ArrayList()
        for (video in fragment.videoList) {
            if (groupMap.containsKey(video.album)) {
                groupMap[video.album]!!.add(video)
            } else {
                val group = ArrayList<VideoBean>()
                group.add(video)
                // Each video's album must be non-null; the first null album throws here.
                groupMap[video.album!!] = group
            }
        }
        // The folder order follows HashMap iteration, not the order of the input videos.
        for ((key, value) in groupMap) {
            val folderItem = FolderBean().apply {
                folder = key
                videoList = value
            }
            fragment.folderBeans.add(folderItem)
        }
        // The grid adapter may be null and is skipped, while the list adapter must exist.
        fragment.gridAdapter?.setNewData(fragment.folderBeans)
        fragment.listAdapter.setNewData(fragment.folderBeans)
    }
}
