/*
 * On click, moves the home fragment's ViewPager, found by R.id.pager, to the page index fixed at
 * construction.
 */
package app.video.listener

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melmemex.player.R
import com.melmemex.player.ui.home.HomeFragment

class PagerItemClickListener(
    val fragment: HomeFragment,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val vp = fragment.findCachedViewById(R.id.pager) as ViewPager
        vp.currentItem = position
    }
}
