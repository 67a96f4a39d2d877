package app.ui.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.ui.home.VideoActivity
import com.melmemex.player.ui.home.fragment.VideoAlbumFragment

class VideoAlbumItemClickListener(private val fragment: VideoAlbumFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val adapter = fragment.historyAdapter
        // In select mode a tap ticks or unticks the row instead of playing it.
        if (adapter != null && adapter.selectMode) {
            if (!adapter.selectedPositions.remove(position)) adapter.selectedPositions.add(position)
            adapter.notifyDataSetChanged()
            fragment.updateSelectedCount()
            return
        }
        val context = fragment.appContext
        // Published globally before launch; the tapped position indexes into this list, which
        // both the list and the grid show.
        App.videoList = fragment.dataList
        VideoActivity.Launcher.start(context, position, false)
    }
}
