package app.video.listener

import com.melmemex.player.ui.home.VideoActivity
import kotlinx.android.synthetic.main.activity_video.mVideoView
import java.util.TimerTask

/**
 * Runs once when the sleep timer is up: pauses the video on the UI thread.
 */
class SleepTimerTask(private val activity: VideoActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            activity.mVideoView.pause()
        }
    }
}
