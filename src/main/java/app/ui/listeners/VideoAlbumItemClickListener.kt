package app.ui.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.ui.home.VideoActivity
import com.melmemex.player.ui.home.fragment.VideoAlbumFragment

class VideoAlbumItemClickListener(private val fragment: VideoAlbumFragment) : BaseQuickAdapter.b_2 {
    override fun a(position: Int) {
        val context = fragment.appContext
        // Published globally before launch; the tapped position indexes into this list.
        App.videoList = fragment.videoAdapter?.j
        VideoActivity.Launcher.start(context, position, false)
    }
}
