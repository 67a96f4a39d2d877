package player.settings

import android.view.View
import net.lucode.hackware.magicindicator.MagicIndicator

class PlayModeTabClickListener(private val tabLayout: MagicIndicator, private val position: Int, private val owner: SettingsPopup): View.OnClickListener {
    override fun onClick(view: View) {
        tabLayout.a(position)
        // The listener gets the indicator, not the clicked tab view. Here quickPopup.c() runs
        // after the callback.
        owner.onClickViewListener.onItemClick(tabLayout, position)
        owner.quickPopup.c()
    }
}
