package app.music.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.dialog.MusicPlayListPopup
import com.melmemex.player.ui.music.SongActivity

/**
 * Plays the tapped playlist row, using the row position as the track index.
 */
class PlayListItemClickListener(
    private val popupView: MusicPlayListPopup,
    private val songActivity: SongActivity,
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        popupView.dismiss()
        songActivity.currentIndex = position
        songActivity.playAt(position)
    }
}
