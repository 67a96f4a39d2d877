/*
 * Handles one of two clicks chosen by action_type: 0 sends a back press to a BaseActivity, and any
 * other value opens the music sort menu for a MusicFragment. The menu path builds a SortMenuPopup,
 * tints its title with SharedIntStore.value and shows it. It then fills the popup's RecyclerView
 * with sort labels through a SortAdapter, highlights the fragment's current sortType, and hands
 * row clicks to SortItemClickListener.
 */
package app.popupactions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.SharedIntStore
import app.model2.PathItem
import app.music.listeners.SortItemClickListener
import com.melmemex.player.R
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.dialog.SortMenuPopup
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.ui.music.MusicFragment

class ActionClickListener(val action_type: Int, val activity: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        var baseActivity: BaseActivity
        var musicFragment: MusicFragment
        var albumListPopup: SortMenuPopup
        var recyclerView: RecyclerView
        var paths: ArrayList<PathItem>
        when (action_type) {
            0 -> {
                // activity must be a BaseActivity here, or the cast throws ClassCastException.
                baseActivity = activity as BaseActivity
                baseActivity.onBackPressed()
            }

            else -> {
                // Any non-zero action_type needs activity to be a MusicFragment.
                musicFragment = activity as MusicFragment
                val context = musicFragment.context
                albumListPopup = SortMenuPopup(context)
                val tvSort = albumListPopup.findViewById<TextView>(R.id.tv_title)
                tvSort.setTextColor(SharedIntStore.value)
                albumListPopup.showPopupWindow()
                recyclerView = albumListPopup.findViewById<RecyclerView>(R.id.recycler_view)
                val appContext = musicFragment.appContext
                recyclerView.setLayoutManager(LinearLayoutManager(appContext))
                // tabs 0 and 5 also offer date and size sorting
                if (musicFragment.selectedTab == 0 || musicFragment.selectedTab == 5) {
                    paths = ArrayList<PathItem>()
                    paths.add(PathItem("Date ↓"))
                    paths.add(PathItem("Date ↑"))
                    paths.add(PathItem("Name(a~z)"))
                    paths.add(PathItem("Name(z~a)"))
                    paths.add(PathItem("Size ↑"))
                    paths.add(PathItem("Size ↓"))
                } else {
                    paths = ArrayList<PathItem>()
                    paths.add(PathItem("Name(a~z)"))
                    paths.add(PathItem("Name(z~a)"))
                }
                // Row order must match the meaning of sortType, since setSelectedPosition uses it
                // directly as an index.
                val pathAdapter = SortAdapter(paths)
                recyclerView.setAdapter(pathAdapter)
                // sortType is used as an index into the list built above. For example, 3 means
                // Name(z~a) on tabs 0 and 5 but is past the end on other tabs.
                pathAdapter.setSelectedPosition(musicFragment.sortType)
                // The handler gets the popup, fragment and adapter that this menu was built
                // around.
                pathAdapter.onItemClickListener = SortItemClickListener(
                    albumListPopup,
                    musicFragment,
                    pathAdapter
                )
            }
        }
    }
}
