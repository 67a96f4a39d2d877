/*
 * Each change of the bar, whether made by the user or not, sets the activity window's brightness.
 */
package player.settings

import android.widget.SeekBar
import com.melmemex.player.ui.home.VideoActivity

/**
 * The bar runs 0..100 and sets the window brightness to progress / 100.
 */
class BrightnessSeekListener(private val activity: VideoActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val attributes = activity.window.attributes
        // Float division: progress 50 gives 0.5, where integer division would give 0.
        attributes.screenBrightness = progress / 100f
        // Assigning the attributes back is what makes the window apply the change.
        activity.window.attributes = attributes
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
