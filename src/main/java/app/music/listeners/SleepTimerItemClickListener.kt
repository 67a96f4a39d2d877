package app.music.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.dialog.SleepTimerPopup
import com.melmemex.player.ui.music.SongActivity
import java.util.Timer

/**
 * Sets or clears the sleep timer from the chosen row.
 */
class SleepTimerItemClickListener(
    private val popupView: SleepTimerPopup,
    private val songActivity: SongActivity,
    private val timeHolder: List<String?>,
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        popupView.dismiss()
        val timeText = timeHolder[position]
        songActivity.sleepTimerIndex = position

        // Any running timer is always cancelled first, so only one is ever active.
        songActivity.sleepTimer?.cancel()
        // Rows 0 and 5 schedule nothing. Row 5 is read through sleepTimerIndex when the track ends.
        if (position != 0 && position != 5) {
            var timer: Timer? = null
            // the first two characters of the entry hold the minutes
            val minutes = timeText?.substring(0, 2)?.toLong()
            if (minutes != null) {
                // For example, "30" gives 30 * 60 * 1000 = 1,800,000 ms.
                val mils =
                    minutes * 60 * 1000

                timer = Timer("", false)
                timer.schedule(SleepTimerTask(songActivity), mils)
            }
            songActivity.sleepTimer = timer
        }
    }
}
