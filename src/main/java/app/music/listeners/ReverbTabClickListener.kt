/*
 * On click, finds the activity's tab_reverb MagicIndicator and calls onPageSelected with the
 * position fixed at construction, so the indicator updates as if that page were chosen.
 */
package app.music.listeners

import android.view.View
import com.melmemex.player.R
import com.melmemex.player.ui.music.EqualizerActivity
import net.lucode.hackware.magicindicator.MagicIndicator

class ReverbTabClickListener(private val activity: EqualizerActivity, private val position: Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        val magicIndicator = activity.findViewById<MagicIndicator>(R.id.tab_reverb)
        magicIndicator.onPageSelected(position)
    }

}
