/*
 * Supplies the tabs of the decoder selector, one title per entry of the popup's decoderNames. Each
 * tab is inflated from a layout, gets a listener that restyles its text on selection changes, and
 * gets a click listener that selects the tab and notifies the popup. Beneath the tabs is a line
 * indicator in the translucent colour.
 */
package player.settings

import android.content.Context
import android.widget.TextView
import com.melmemex.player.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class DecoderTitleAdapter(private val window: SettingsPopup, private val indicator: MagicIndicator): CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // The tab count follows decoderNames, the list that getTitleView indexes directly.
        return window.decoderNames.size
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).also {
            it.setColors(context.resources.getColor(R.color.translucent))
            it.setMode(LinePagerIndicator.MODE_EXACTLY)
        }
    }

    override fun getTitleView(context: Context, index: Int): CommonPagerTitleView {
        return CommonPagerTitleView(context).also {
            it.setContentView(R.layout.decoder_title_layout)
            val tvTitle = it.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = window.decoderNames[index]

            // The listener receives the title view and the context so it can restyle the text when
            // selection changes.
            it.setOnPagerTitleChangeListener(DecoderTitleListener(tvTitle, context))

            // The click listener gets the indicator passed to this adapter, not the navigator,
            // along with this tab's index.
            it.setOnClickListener(DecoderTabClickListener(indicator, index, window))
        }
    }
}
