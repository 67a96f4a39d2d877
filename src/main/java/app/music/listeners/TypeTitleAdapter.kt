package app.music.listeners

import android.content.Context
import android.view.View
import android.widget.TextView
import com.melmemex.player.R
import com.melmemex.player.ui.music.EqualizerActivity
import kotlin.jvm.internal.Ref

/**
 * Titles are read through the Ref on every call, so replacing titles.element changes both the
 * count and the text.
 */
class TypeTitleAdapter(
    private val titles: Ref.ObjectRef<Array<String>>,
    private val activity: EqualizerActivity
) :
    r7.a_2() {
    override fun b(context: Context): s7.a_2 {
        val indicator = s7.a_2(context)
        indicator.setColors(context.resources.getColor(R.color.translucent))
        indicator.setMode(2)
        return indicator
    }

    override fun c(
        context: Context,
        i: Int
    ): u7.a_2 {
        val commonPagerTitleView = u7.a_2(context)
        commonPagerTitleView.setContentView(R.layout.equalizer_type_title_layout)
        val textView = commonPagerTitleView.findViewById<View>(R.id.tv_title) as TextView
        // i must stay below titles.element.size, the count returned by a().
        textView.text = titles.element[i]
        commonPagerTitleView.setOnPagerTitleChangeListener(TypeTitleChangeListener(textView, context))
        // Each title view keeps its own index, so a click targets that tab's position.
        commonPagerTitleView.setOnClickListener(TypeTabClickListener(activity, i))
        return commonPagerTitleView
    }

    override fun a(): Int {
        return titles.element.size
    }
}
