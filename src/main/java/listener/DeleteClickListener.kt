package listener

import android.view.View
import com.melmemex.player.adapter.MusicPlayListPopupAdapter

/**
 * Delete button of a row in the song screen's queue popup: removes the song from the queue (the
 * list the adapter shows); the highlighted row keeps pointing at the same song.
 */
class DeleteClickListener(private val adapter: MusicPlayListPopupAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mData.removeAt(position)
        if (adapter.selectedPosition > position) {
            adapter.selectedPosition--
        }
        adapter.notifyDataSetChanged()
    }
}
