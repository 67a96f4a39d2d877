package player.settings

import android.media.AudioManager
import android.widget.SeekBar
import com.melmemex.player.ui.home.VideoActivity

/**
 * The bar runs 0..100 and sets the music stream to the same share of its maximum volume.
 */
class VolumeSeekListener(private val activity: VideoActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val audioManager = activity.mController.mAudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * max / 100, 0)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
