/*
 * Moves the indicator to the clicked tab, then reports the indicator and the tab position to the
 * popup's item listener without dismissing the popup.
 */
package player.settings

import android.view.View
import net.lucode.hackware.magicindicator.MagicIndicator

class DecoderTabClickListener(private val tabLayout: MagicIndicator, private val position: Int, private val owner: SettingsPopup): View.OnClickListener {
    override fun onClick(view: View) {
        tabLayout.onPageSelected(position)
        owner.onItemClickListener.onItemClick(tabLayout, position)
    }
}
