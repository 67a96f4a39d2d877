package player.settings

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Dismisses the popup and reports the clicked position to the popup's listener.
 */
class TopItemClickListener(private val owner: SettingsPopup, private val recTop: View): BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        owner.popup.dismiss()

        owner.onItemClickListener.onItemClick(recTop, position)
    }
}
