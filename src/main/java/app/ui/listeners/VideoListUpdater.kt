package app.ui.listeners

import com.melmemex.player.ui.home.fragment.VideoFragment

class VideoListUpdater(private val fragment: VideoFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        fragment.videoList = value as List<Nothing>
        fragment.sortAndShow(fragment.sortMode)
    }
}
