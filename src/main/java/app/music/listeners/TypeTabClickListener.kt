/*
 * On click, looks up the activity's tab_type MagicIndicator and reports the stored position to it
 * through onPageSelected, as if that page were selected.
 */
package app.music.listeners

import android.view.View
import com.melmemex.player.R
import com.melmemex.player.ui.music.EqualizerActivity
import net.lucode.hackware.magicindicator.MagicIndicator

class TypeTabClickListener(private val activity: EqualizerActivity, private val position: Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        val magicIndicator = activity.findViewById<MagicIndicator>(R.id.tab_type)
        magicIndicator.onPageSelected(position)
    }

}
