package app.music.listeners

import com.melmemex.player.App
import com.melmemex.player.ui.music.SongActivity
import java.util.TimerTask

/** Fires once when the song screen's sleep timer runs out: playback pauses. */
class SleepTimerTask(private val songActivity: SongActivity) : TimerTask() {
    override fun run() {
        songActivity.runOnUiThread { App.videoView?.pause() }
    }
}
