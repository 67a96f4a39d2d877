/*
 * Switches one tab title's text colour when the indicator selects or deselects it.
 */
package app.music.listeners

import android.content.Context
import android.widget.TextView
import app.media.SharedIntStore
import com.melmemex.player.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/** Equalizer preset and reverb tabs: the selected title takes the theme colour, the others turn white. */
class TypeTitleChangeListener(private val textView: TextView, private val context: Context) :
    CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onSelected(index: Int, totalCount: Int) {
        // SharedIntStore.value is used directly as a colour int.
        textView.setTextColor(SharedIntStore.value)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        textView.setTextColor(context.resources.getColor(R.color.white))
    }

    /**
     * Left empty, so the colour changes at once on selection rather than fading during a swipe.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
