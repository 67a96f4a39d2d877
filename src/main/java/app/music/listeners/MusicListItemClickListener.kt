package app.music.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.ui.music.MusicListFragment
import com.melmemex.player.ui.music.SongActivity

/** Row tap in an album, folder, artist or playlist song list: plays that list from the tapped song. */
class MusicListItemClickListener(private val fragment: MusicListFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        App.filteredVideoList = fragment.selectedItems
        SongActivity.Launcher.start(fragment.appContext, position, false)
    }
}
