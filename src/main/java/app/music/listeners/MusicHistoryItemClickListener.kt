package app.music.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.ui.music.MusicHistoryFragment
import com.melmemex.player.ui.music.SongActivity

/** Row tap in the music history: plays the history list from the tapped song. */
class MusicHistoryItemClickListener(private val fragment: MusicHistoryFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        App.filteredVideoList = fragment.historyList
        if (App.filteredVideoList.size > position) {
            SongActivity.Launcher.start(fragment.appContext, position, false)
        }
    }
}
