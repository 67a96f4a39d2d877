/*
 * Supplies the icon tabs of the play-mode selector, one per entry of the popup's playModeIcons.
 * Each tab inflates an image layout, loads its icon through ImageLoader, and attaches a
 * PagerTitleListener that recolours the icon and background on selection. It also gets a click
 * listener that selects the tab, reports it and dismisses the popup.
 */
package player.settings

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import app.crypto.ImageLoader
import com.melmemex.player.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class PlayModeAdapter(private val window: SettingsPopup, private val indicator: MagicIndicator) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // As initialised by the popup there are four icons, so the indices run from 0 to 3.
        return window.playModeIcons.size
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).also {
            it.setColors(context.resources.getColor(R.color.translucent))
            it.setMode(LinePagerIndicator.MODE_EXACTLY)
        }
    }

    override fun getTitleView(context: Context, index: Int): CommonPagerTitleView {
        return CommonPagerTitleView(context).also {
            it.setContentView(R.layout.simple_pager_img_layout)
            val icon = it.findViewById<ImageView>(R.id.iv_icon)

            // The layout is looked up so the selection listener can set and clear its background.
            val layout = it.findViewById<LinearLayout>(R.id.ll_layout)
            // The entries are resource ids, handed to ImageLoader rather than set on the view
            // directly.
            ImageLoader.load(context, icon, window.playModeIcons[index]
            )

            it.setOnPagerTitleChangeListener(PagerTitleListener(icon, context, layout))

            // Unlike the decoder tabs, this click listener also dismisses the popup after
            // reporting the click.
            it.setOnClickListener(PlayModeTabClickListener(indicator, index, window))
        }
    }

}
