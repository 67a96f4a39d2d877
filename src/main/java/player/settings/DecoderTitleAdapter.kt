package player.settings

import android.content.Context
import android.widget.TextView
import com.melmemex.player.R
import indicator.LineIndicator
import navigator.NavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import titleview.TitleContainerView

class DecoderTitleAdapter(private val window: SettingsPopup, private val indicator: MagicIndicator): NavigatorAdapter() {

    /**
     * One tab per name, so every index passed to createTitleView is valid for decoderNames.
     */
    override fun count(): Int {
        return window.decoderNames.size
    }

    override fun createIndicator(context: Context): LineIndicator {
        return LineIndicator(context).also {
            it.setColors(context.resources.getColor(R.color.translucent))
            it.setMode(2)
        }
    }

    override fun createTitleView(context: Context, index: Int): TitleContainerView {
        return TitleContainerView(context).also {
            it.setContentView(R.layout.decoder_title_layout)
            val tvTitle = it.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = window.decoderNames[index]

            // The listener receives the TextView itself rather than a Ref holder.
            it.setOnPagerTitleChangeListener(DecoderTitleListener(tvTitle, context))

            // Clicking a tab moves the indicator and reports this index as the position.
            it.setOnClickListener(DecoderTabClickListener(indicator, index, window))
        }
    }
}
