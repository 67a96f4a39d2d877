/*
 * On click, looks up the ViewPager with id pager in the fragment's view and moves it to the page
 * index fixed at construction.
 */
package app.music.listeners

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melmemex.player.R
import com.melmemex.player.ui.music.MusicFragment

class PageTabClickListener(private val fragment: MusicFragment, private val position: Int): View.OnClickListener{
    override fun onClick(v: View) {
        // requireView throws if the fragment currently has no view.
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.pager)
        pager.setCurrentItem(position)
    }

}
