package listener

import android.view.View
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.adapter.VideoAdapter

/**
 * "More" button of a grid cell: passes the cell's video to the adapter's listener.
 */
class VideoMoreClickListener(private val adapter: VideoAdapter, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemSelected(adapter.getItem(holder.bindingAdapterPosition) as VideoBean)
    }
}
