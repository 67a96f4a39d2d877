package app.video.listener

import android.view.View
import android.widget.ImageView
import app.ui.listeners.VideoAlbumItemClickListener
import androidx.recyclerview.widget.GridLayoutManager
import com.melmemex.player.R
import com.melmemex.player.adapter.VideoAdapter
import com.melmemex.player.ui.home.VideoAlbumActivity
import logging.Logger

/** ImageView click listener that swaps between history list and video grid layouts. */
class SwitchLayoutClickListener(
    val activity: VideoAlbumActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val frag = activity.fragment
        Logger.log("switchAdapter")
        if (frag.useHistoryAdapter) {
            // The grid adapter is created lazily on the first switch
            if (frag.videoAdapter == null) {
                // The grid uses two columns.
                frag.gridLayoutManager = GridLayoutManager(frag.appContext, 2)
                val adapter = VideoAdapter(frag.dataList)
                frag.videoAdapter = adapter
                // Stable ids are enabled before the adapter is attached to the RecyclerView.
                adapter.setHasStableIds(true)
                frag.videoAdapter!!.setRecyclerView(frag.rec)
                val videoAdapter = frag.videoAdapter
                if (videoAdapter != null) {
                    videoAdapter.onItemClickListener = VideoAlbumItemClickListener(frag)
                }
                videoAdapter!!.listener = frag.historyAdapter!!.listener
            }
            frag.rec.setLayoutManager(frag.gridLayoutManager)
            frag.rec.setAdapter(frag.videoAdapter)
        } else {
            // Going back to the history list needs no adapter creation here, because
            // setupRecyclerView handles it.
            frag.setupRecyclerView()
        }
        // The flag flips after the switch, so it describes the layout now shown. The icon below is
        // ic_video_list while the history list is visible and ic_video_grid otherwise.
        frag.useHistoryAdapter = !frag.useHistoryAdapter
        (activity.findCachedViewById(R.id.iv_sort) as ImageView).setImageDrawable(
            activity.appContext.getResources().getDrawable(
                if (activity.fragment.useHistoryAdapter) R.mipmap.ic_video_list else R.mipmap.ic_video_grid
            )
        )
    }
}
