/*
 * Styles one icon tab when its selection changes: a selected tab gets a black-tinted icon on a
 * drawable background, and a deselected tab gets a white-tinted icon and no background. The scroll
 * progress callbacks do nothing.
 */
package player.settings

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.melmemex.player.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class PagerTitleListener(private val icon: ImageView, private val context: Context,
                         private val layout: LinearLayout
                        ): CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onSelected(index: Int, totalCount: Int) {
        icon.setColorFilter(context.resources.getColor(R.color.black))
        layout.background = context.resources.getDrawable(R.drawable.bg_mode2)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        icon.setColorFilter(context.resources.getColor(R.color.white))
        // Clearing the background undoes onSelected, so a tab that loses selection shows no
        // highlight.
        layout.background = null
    }

    /**
     * Left empty, so styling switches at once on selection instead of blending during swipes.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

}
