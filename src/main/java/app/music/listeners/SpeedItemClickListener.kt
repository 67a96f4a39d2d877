/*
 * Tapping a speed row dismisses the popup and records the row as songActivity.speedIndex, so the
 * picker can preselect it next time. It then applies list[position] to App.videoView.
 */
package app.music.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.dialog.VideoSpeedPopup
import com.melmemex.player.ui.music.SongActivity

class SpeedItemClickListener(
    private val popupView: VideoSpeedPopup,
    private val songActivity: SongActivity,
    private val list: List<Float>,
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        popupView.dismiss()
        songActivity.speedIndex = position
        App.videoView!!.setSpeed(
            list[position],
        )
    }
}
