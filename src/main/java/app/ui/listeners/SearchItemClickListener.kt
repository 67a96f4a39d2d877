package app.ui.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.ui.home.VideoActivity
import com.melmemex.player.ui.home.fragment.VideoSearchFragment

/**
 * Tap on a search result: plays the results from the tapped one.
 */
class SearchItemClickListener(private val fragment: VideoSearchFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        App.videoList = fragment.searchList
        VideoActivity.Launcher.start(fragment.appContext, position, false)
    }
}
