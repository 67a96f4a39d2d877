package player.settings

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import app.crypto.ImageLoader
import com.melmemex.player.R
import indicator.LineIndicator
import kotlin.jvm.internal.Ref
import navigator.NavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import titleview.TitleContainerView

class PlayModeAdapter(private val window: SettingsPopup, private val indicator: MagicIndicator) : NavigatorAdapter() {

    /**
     * One tab per icon, so every index passed to createTitleView is valid for playModeIcons.
     */
    override fun count(): Int {
        return window.playModeIcons.size
    }

    override fun createIndicator(context: Context): LineIndicator {
        return LineIndicator(context).also {
            it.setColors(context.resources.getColor(R.color.translucent))
            it.setMode(2)
        }
    }

    override fun createTitleView(context: Context, index: Int): TitleContainerView {
        return TitleContainerView(context).also {
            it.setContentView(R.layout.simple_pager_img_layout)
            // The Ref holders give PagerTitleListener the same icon and layout views that are set
            // up here.
            val iconRef = Ref.ObjectRef<ImageView>()
            iconRef.element = it.findViewById(R.id.iv_icon)

            val layoutRef = Ref.ObjectRef<LinearLayout>()
            layoutRef.element = it.findViewById(R.id.ll_layout)
            ImageLoader.load(context, iconRef.element, window.playModeIcons[index]
            )

            it.setOnPagerTitleChangeListener(PagerTitleListener(iconRef, context, layoutRef))

            // Each tab keeps its own index, and that index becomes the position reported through
            // onItemClick.
            it.setOnClickListener(PlayModeTabClickListener(indicator, index, window))
        }
    }

}
