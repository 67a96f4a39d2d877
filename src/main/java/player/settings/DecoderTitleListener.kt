/*
 * Styles one tab title of a MagicIndicator common navigator. The navigator calls onSelected or
 * onDeselected when the selection changes, and the listener restyles its TextView. Leave and enter
 * progress are ignored, so the style switches at once instead of blending during a swipe.
 */
package player.settings

import android.content.Context
import android.widget.TextView
import com.melmemex.player.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Decoder tab look: the selected tab is black text on bg_mode2, the others white text with no
 * background.
 */
class DecoderTitleListener(private val tvTitle: TextView, private val context: Context) :
    CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onSelected(index: Int, totalCount: Int) {
        tvTitle.setTextColor(context.resources.getColor(R.color.black))
        tvTitle.background = context.resources.getDrawable(R.drawable.bg_mode2)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        tvTitle.setTextColor(context.resources.getColor(R.color.white))
        // Setting null removes the bg_mode2 background that onSelected set.
        tvTitle.background = null
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
