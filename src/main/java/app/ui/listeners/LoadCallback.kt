package app.ui.listeners

import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.adapter.VideoAdapter
import com.melmemex.player.ui.home.VideoActivity
import com.melmemex.player.ui.home.fragment.VideoFragment

/**
 * Rows of the home video list and grid: a tap plays the video, "more" opens its menu.
 */
class LoadCallback(private val fragment: VideoFragment) : BaseQuickAdapter.OnItemClickListener, VideoAdapter.VideoItemListener {
    override fun onItemClick(position: Int) {
        val adapter: BaseQuickAdapter<*, *>? = if (fragment.isList) fragment.listAdapter else fragment.gridAdapter
        val video = adapter?.getItem(position) as VideoBean? ?: return
        // Ad rows (sortIndex 1) are not videos.
        if (video.sortIndex == 1) return
        App.videoList = fragment.videoList
        VideoActivity.Launcher.start(fragment.appContext, fragment.videoList.indexOf(video), false)
    }

    override fun onItemSelected(videoBean: VideoBean) {
        fragment.showVideoMenu(videoBean, false)
    }
}
