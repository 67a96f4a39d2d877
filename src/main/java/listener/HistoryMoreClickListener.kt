package listener

import android.view.View
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.adapter.HistoryAdapter

/**
 * "More" button of a history, album or search row: passes the row's video to the adapter's listener.
 */
class HistoryMoreClickListener(private val adapter: HistoryAdapter, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemSelected(adapter.getItem(holder.bindingAdapterPosition) as VideoBean)
    }
}
