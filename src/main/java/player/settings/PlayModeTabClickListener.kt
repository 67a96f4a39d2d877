package player.settings

import android.view.View
import net.lucode.hackware.magicindicator.MagicIndicator

class PlayModeTabClickListener(private val tabLayout: MagicIndicator, private val position: Int, private val owner: SettingsPopup): View.OnClickListener {
    override fun onClick(view: View) {
        tabLayout.onPageSelected(position)
        // The listener gets the indicator, not the clicked tab view. Here popup.dismiss() runs
        // after the callback.
        owner.onItemClickListener.onItemClick(tabLayout, position)
        owner.popup.dismiss()
    }
}
