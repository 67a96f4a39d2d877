/*
 * Handles the song screen's "more" menu. The popup is dismissed first; then row 0 opens a speed
 * picker, and rows 1 to 3 pass 1, 2 or 3 to RingtoneUtils.requestRingtonePermission along with the
 * current song. Other rows do nothing.
 */
package app.music.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.RingtoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.R
import com.melmemex.player.adapter.SpeedAdapter
import com.melmemex.player.dialog.MusicMorePopup
import com.melmemex.player.dialog.VideoSpeedPopup
import com.melmemex.player.ui.music.SongActivity

class MusicMoreItemClickListener(private val popupView: MusicMorePopup, private val songActivity: SongActivity)
    : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        popupView.dismiss()
        // videoWrap is null when songActivity.videoList is null, and the current index is read
        // once before any branch runs.
        val videoWrap = songActivity.videoList?.get(songActivity.currentIndex)
        when (position) {
            0 -> {
                // Each index is the speed value stored in speedIndex, so this list and
                // SpeedItemClickListener must keep the same order.
                val list =
                    listOf(
                        0.5f,
                        0.75f,
                        1f,
                        1.25f,
                        1.75f,
                        2f,
                    )
                // The speed popup is shown first, and only then is its RecyclerView looked up and
                // filled with the six speeds.
                VideoSpeedPopup(songActivity.appContext)
                    .apply {
                        showPopupWindow()
                        val mRecyclerView: RecyclerView =
                            findViewById(R.id.recycler_view)
                        mRecyclerView.layoutManager =
                            LinearLayoutManager(songActivity.appContext)
                        val adapter = SpeedAdapter(list)
                        mRecyclerView.adapter = adapter
                        // speedIndex preselects the row of the speed chosen last; for example, 2
                        // marks 1f.
                        adapter.selectedPosition = songActivity.speedIndex
                        adapter.notifyDataSetChanged()
                        // Clicks on this list go to SpeedItemClickListener, which receives the
                        // same list so that a row index maps to the same speed.
                        adapter.onItemClickListener = SpeedItemClickListener(this, songActivity, list)
                    }
            }

            1 -> RingtoneUtils.requestRingtonePermission(1, songActivity.appContext, videoWrap)
            2 -> RingtoneUtils.requestRingtonePermission(2, songActivity.appContext, videoWrap)
            3 -> RingtoneUtils.requestRingtonePermission(3, songActivity.appContext, videoWrap)
        }
    }
}
