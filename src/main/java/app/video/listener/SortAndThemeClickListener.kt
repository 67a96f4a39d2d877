/*
 * Handles two clicks chosen by type: 0 opens the video sort menu over a HomeFragment, and any
 * other value launches FeatureThemeActivity from a MineFragment. The menu path builds a
 * SortMenuPopup, tints its title with SharedIntStore.value and shows it. It lists six sort labels
 * in a SortAdapter, highlights the video fragment's sortMode, and routes row clicks to
 * HomeSortItemClickListener.
 */
package app.video.listener

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.SharedIntStore
import app.model2.PathItem
import com.melmemex.player.R
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.dialog.SortMenuPopup
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.HomeFragment
import com.melmemex.player.ui.mine.FeatureThemeActivity
import com.melmemex.player.ui.mine.MineFragment

class SortAndThemeClickListener(val fragment: BaseFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        var sortPopup: SortMenuPopup
        var recyclerView: RecyclerView
        when (type) {
            0 -> {
                // type 0 requires a HomeFragment; otherwise the cast throws ClassCastException.
                val homeFragment = fragment as HomeFragment
                val context = homeFragment.context
                sortPopup = SortMenuPopup(context)
                val tvSort = sortPopup.findViewById<TextView>(R.id.tv_title)
                tvSort.setTextColor(SharedIntStore.value)
                sortPopup.showPopupWindow()
                recyclerView = sortPopup.findViewById<RecyclerView>(R.id.recycler_view)
                val appContext = homeFragment.appContext
                recyclerView.setLayoutManager(LinearLayoutManager(appContext))
                // There are always six rows, so sortMode values 0 to 5 map to Date ↓ through Size
                // ↓; for example, 2 highlights Name(a~z).
                val paths = ArrayList<PathItem>()
                paths.add(PathItem("Date ↓"))
                paths.add(PathItem("Date ↑"))
                paths.add(PathItem("Name(a~z)"))
                paths.add(PathItem("Name(z~a)"))
                paths.add(PathItem("Size ↑"))
                paths.add(PathItem("Size ↓"))
                val pathAdapter = SortAdapter(paths)
                recyclerView.setAdapter(pathAdapter)
                // The highlighted row is the current sort order of the video list, used directly
                // as an index into this list.
                pathAdapter.setSelectedPosition(homeFragment.videoFragment.sortMode)
                // The handler gets the popup, fragment and adapter that this menu was built
                // around.
                pathAdapter.onItemClickListener = HomeSortItemClickListener(
                    sortPopup,
                    homeFragment,
                    pathAdapter
                )
            }

            else -> {
                // Any non-zero type needs a MineFragment here.
                val mineFragment = fragment as MineFragment
                val context = mineFragment.appContext
                val intent =
                    Intent(context, FeatureThemeActivity::class.java)
                mineFragment.startActivity(intent)
            }
        }
    }
}
