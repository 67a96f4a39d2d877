package app.music.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.ui.music.MusicSearchFragment
import com.melmemex.player.ui.music.SongActivity
import app.model2.VideoBean

/** Row tap in the music search results: plays the results from the tapped song. */
class MusicSearchItemClickListener(private val fragment: MusicSearchFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        App.filteredVideoList = ArrayList<VideoBean>(fragment.playQueue as List<VideoBean>)
        SongActivity.Launcher.start(fragment.appContext, position, false)
    }
}
