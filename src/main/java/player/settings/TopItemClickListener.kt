package player.settings

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.internal.Ref

/**
 * Dismisses the popup and reports the clicked position to the popup's listener.
 */
class TopItemClickListener(private val owner: SettingsPopup, private val recTop: Ref.ObjectRef<View?>): BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        owner.popup.dismiss()

        // recTop.element must be set before any item is clicked, or !! throws
        // NullPointerException.
        owner.onItemClickListener.onItemClick(recTop.element!!, position)
    }
}
