package listener

import android.view.View
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.adapter.MusicAdapter

/**
 * "More" button of a song row: passes the row's song to the adapter's listener (the song menu).
 */
class MusicMoreClickListener(private val adapter: MusicAdapter, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemSelected(adapter.getItem(holder.bindingAdapterPosition) as VideoBean)
    }
}
