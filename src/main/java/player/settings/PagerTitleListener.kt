package player.settings

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.melmemex.player.R
import kotlin.jvm.internal.Ref
import titleview.TitleContainerView

class PagerTitleListener(private val iconRef: Ref.ObjectRef<ImageView>, private val context: Context,
                         private val layoutRef: Ref.ObjectRef<LinearLayout>
                        ): TitleContainerView.SelectionListener {
    /**
     * Selection is shown only by icon tint and background, and onDeselected reverts both.
     */
    override fun onSelected(index: Int) {
        iconRef.element.setColorFilter(context.resources.getColor(R.color.black))
        layoutRef.element.background = context.resources.getDrawable(R.drawable.bg_mode2)
    }

    override fun onDeselected() {
        iconRef.element.setColorFilter(context.resources.getColor(R.color.white))
        layoutRef.element.background = null
    }

    /**
     * Transition callbacks are ignored; only selection changes the look.
     */
    override fun onEnter() {

    }

    override fun onLeave() {

    }

}
