package app.ui.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.ui.home.VideoActivity
import com.melmemex.player.ui.home.fragment.HistoryFragment

class HistoryItemClickListener(private val fragment: HistoryFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val context = fragment.appContext
        // The fragment's current history list is published globally before launch; position
        // indexes into it.
        App.videoList = fragment.items
        VideoActivity.Launcher.start(context, position, false)
    }
}
