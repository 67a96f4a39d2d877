package app.listener

import android.view.View

/**
 * Consumes the long press on a bottom navigation item, so its tooltip does not show.
 */
class TooltipLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
