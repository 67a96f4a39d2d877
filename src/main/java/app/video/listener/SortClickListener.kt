/*
 * Opens the sort popup for the album fragment, lists six fixed sort options, marks the fragment's
 * current sortMode as selected and passes item clicks to SortMenuItemClickListener along with the
 * popup, fragment and adapter.
 */
package app.video.listener

import android.view.View
import android.widget.TextView
import app.ui.listeners.SortMenuItemClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmemex.player.R
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.dialog.SortMenuPopup
import com.melmemex.player.ui.home.VideoAlbumActivity
import app.media.SharedIntStore
import app.model2.PathItem

/** Opens the sort popup + wires its item-click. */
class SortClickListener(
    val activity: VideoAlbumActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val frag = activity.fragment
        val popup = SortMenuPopup(frag.appContext)
        popup.findViewById<TextView>(R.id.tv_title)
            .setTextColor(SharedIntStore.value)
        popup.showPopup()
        val recyclerView = popup.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setLayoutManager(LinearLayoutManager(frag.appContext))
        val paths = ArrayList<PathItem>()
        // The option order fixes what each position means, since frag.sortMode is used directly as
        // the selected index: sortMode 0 highlights "Date ↓" and 5 highlights "Size ↓".
        paths.add(PathItem("Date ↓"))
        paths.add(PathItem("Date ↑"))
        paths.add(PathItem("Name(a~z)"))
        paths.add(PathItem("Name(z~a)"))
        paths.add(PathItem("Size ↑"))
        paths.add(PathItem("Size ↓"))
        val adapter = SortAdapter(paths)
        recyclerView.setAdapter(adapter)
        adapter.setSelectedPosition(frag.sortMode)
        adapter.onItemClickListener = SortMenuItemClickListener(popup, frag, adapter)
    }
}
