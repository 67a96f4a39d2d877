package listener

import app.model2.EqualizerItem
import com.jaywei.PureVerticalSeekBar
import com.melmemex.player.adapter.EqualizerAdapter

/** Slider of one equalizer band: keeps the level the band was moved to on its item. */
class EqualizerSlideListener(private val adapter: EqualizerAdapter, private val item: EqualizerItem) :
    PureVerticalSeekBar.OnSlideChangeListener {
    override fun onStart(slideView: PureVerticalSeekBar, progress: Int) {
    }

    override fun onProgress(slideView: PureVerticalSeekBar, progress: Int) {
    }

    override fun onStop(slideView: PureVerticalSeekBar, progress: Int) {
        item.level = progress
    }
}
