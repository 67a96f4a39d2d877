/*
 * Shows a sort popup for MusicAlbumActivity with two fixed choices, name ascending and name
 * descending. The popup title is tinted with SharedIntStore.value. The choices appear in a
 * RecyclerView through a SortAdapter whose highlight starts at the fragment's selectedPosition.
 * Taps go to app.sort.SortPopupListener together with the popup, fragment and adapter.
 */
package app.music.listeners

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.SharedIntStore
import app.model2.PathItem
import com.melmemex.player.R
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.dialog.SortMenuPopup
import com.melmemex.player.ui.music.MusicAlbumActivity

class SortMenuClickListener(private val activity: MusicAlbumActivity): View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = SortMenuPopup(activity.fragment.context)
        dialog.findViewById<TextView>(R.id.tv_title).setTextColor(
            SharedIntStore.value
        )
        // The popup is shown before its list is filled. Every click builds a new popup and a new
        // adapter.
        dialog.showPopupWindow()
        val rv = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        rv.setLayoutManager(LinearLayoutManager(activity.fragment.requireContext()))
        val list = ArrayList<PathItem>()
        list.add(PathItem("Name(a~z)"))
        list.add(PathItem("Name(z~a)"))
        val sortAdapter = SortAdapter(list)
        rv.setAdapter(sortAdapter)

        sortAdapter.setSelectedPosition(activity.fragment.selectedPosition)
        sortAdapter.onItemClickListener =
            app.sort.SortPopupListener(dialog, activity.fragment, sortAdapter)
    }

}
