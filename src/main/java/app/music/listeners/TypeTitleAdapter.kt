/*
 * Supplies the equalizer type tab strip, with one title per entry in titles as counted by
 * getCount. Each view is built from equalizer_type_title_layout and restyled through
 * TypeTitleChangeListener. Each one sends clicks to a TypeTabClickListener bound to its own index.
 * getIndicator returns a line indicator coloured translucent.
 */
package app.music.listeners

import android.content.Context
import android.widget.TextView
import com.melmemex.player.R
import com.melmemex.player.ui.music.EqualizerActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TypeTitleAdapter(
    private val titles: Array<String>,
    private val activity: EqualizerActivity
) :
    CommonNavigatorAdapter() {
    override fun getIndicator(context: Context): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setColors(context.resources.getColor(R.color.translucent))
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        return indicator
    }

    override fun getTitleView(
        context: Context,
        i: Int
    ): CommonPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(context)
        commonPagerTitleView.setContentView(R.layout.equalizer_type_title_layout)
        val textView = commonPagerTitleView.findViewById<TextView>(R.id.tv_title)
        // i must stay below titles.size, the count returned by getCount().
        textView.text = titles[i]
        // ReverbTitleAdapter attaches the same listener type, so both tab strips style their
        // titles the same way on page changes.
        commonPagerTitleView.setOnPagerTitleChangeListener(TypeTitleChangeListener(textView, context))
        // Each view captures its own i, so a tap selects that index on the tab_type indicator.
        commonPagerTitleView.setOnClickListener(TypeTabClickListener(activity, i))
        return commonPagerTitleView
    }

    override fun getCount(): Int {
        return titles.size
    }
}
