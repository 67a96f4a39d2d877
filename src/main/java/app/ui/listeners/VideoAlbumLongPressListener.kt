package app.ui.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.ui.home.fragment.VideoAlbumFragment

/**
 * Long press on an album row: enters select mode with that row ticked.
 */
class VideoAlbumLongPressListener(private val fragment: VideoAlbumFragment) : BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(position: Int) {
        fragment.act.setSelectMode(true)
        val adapter = fragment.historyAdapter ?: return
        if (!adapter.selectedPositions.contains(position)) adapter.selectedPositions.add(position)
        adapter.notifyDataSetChanged()
        fragment.updateSelectedCount()
    }
}
