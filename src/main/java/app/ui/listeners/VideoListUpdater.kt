/*
 * Stores the received value as the fragment's video list, then sorts and shows it by its current
 * sortMode.
 */
package app.ui.listeners

import app.model2.VideoBean
import com.melmemex.player.ui.home.fragment.VideoFragment

class VideoListUpdater(private val fragment: VideoFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        fragment.videoList = value as MutableList<VideoBean>
        fragment.sortAndShow(fragment.sortMode)
    }
}
