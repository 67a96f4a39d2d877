/*
 * Rebuilds the folder view when the song list changes. The new list is stored on the fragment,
 * split into one FolderBean per parent-folder name, and passed to the fragment's adapter. Songs
 * keep their list order within each folder.
 */
package app.music.listeners

import app.model2.FolderBean
import app.model2.VideoBean
import com.melmemex.player.ui.music.MusicFolderFragment
import logging.Logger

class FolderListChangedHandler(private val fragment: MusicFolderFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val showList = p1 as List<VideoBean>
        Logger.log("getShowList changed")
        fragment.list = showList
        fragment.folderBeans = ArrayList()

        fragment.apply {
            // 根据文件夹名分组
            val map = HashMap<String, ArrayList<VideoBean>>()
            for (videoBean in list) {
                // The group key is the folder that holds the file, so
                // "/storage/emulated/0/Music/Rock/a.mp3" groups under "Rock".
                val parts = videoBean.url.split(
                        '/',
                    )
                var folderName = parts[parts.size - 2]

                // 包含
                if (map.containsKey(folderName)) {
                    map[folderName]!!.add(videoBean)
                    // 不包含
                } else {
                    val videoList: ArrayList<VideoBean> = ArrayList<VideoBean>()
                    videoList.add(videoBean)
                    map[folderName] = videoList
                }
            }

            // HashMap iteration order is unspecified, so folderBeans is not sorted by name here.
            for ((key, value) in map) {
                val folderBean = FolderBean()
                folderBean.folder = key
                folderBean.videoList = value
                folderBeans.add(folderBean)
            }
            listAdapter.setNewData(folderBeans)
        }
    }
}
