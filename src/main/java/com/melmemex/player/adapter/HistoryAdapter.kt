/*
 * Binds watch-history rows: title, size, resolution, duration, a thumbnail reloaded only when the
 * URI changes, and a progress bar from the last play position. selectMode and selectedPositions
 * are read on each bind to show either the selection mark or the more button, so callers must
 * rebind rows after changing them. Taps on the more button go to a HistoryMoreClickListener
 * holding this adapter and the holder.
 */
package com.melmemex.player.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar
import app.crypto.ImageLoader
import util.ProgressCalculator
import app.crypto.TimeFormatter
import app.media.FileUtils
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R
import listener.HistoryMoreClickListener

class HistoryAdapter(list: List<VideoBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_video_history, list)  {

    /**
     * Holds adapter positions, not videos, so entries point at other rows if items move without
     * this list being updated.
     */
    var selectedPositions = ArrayList<Int>()

    var listener: VideoAdapter.VideoItemListener? = null

    var selectMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: Any) {
        val video = item as VideoBean
        holder.setText(R.id.tv_title, video.title)
        holder.setText(R.id.tv_size, FileUtils.formatSize(video.size))
        // An empty resolution clears tv_resolution, so a recycled row shows no other video's value.
        if (!TextUtils.isEmpty(video.resolution)) {
            val wxh: String = video.resolution?.split("×")?.get(0) ?: "480"
            holder.setText(R.id.tv_resolution, "${wxh}P")
        } else {
            holder.setText(R.id.tv_resolution, "")
        }
        holder.setText(R.id.tv_duration, TimeFormatter.formatDuration(video.duration))
        val thumbnailView: ImageView = holder.getView(R.id.iv_thumb)
        if (thumbnailView.tag == null || thumbnailView.tag != video.getPlayUri()) {
            thumbnailView.tag = video.getPlayUri()
            when (video.fileType) {
                0 -> {
                    ImageLoader.loadThumbnail(mContext, video.getPlayUri(), thumbnailView)
                }
                else -> {
                    ImageLoader.loadImage(mContext, thumbnailView, video.getPlayUri())
                }
            }
        }
        val progressBar: ProgressBar = holder.getView(R.id.progress)
        try {
            val percent: Double = ProgressCalculator.getRatio(
                video.lastPlayPosition,
                video.duration
            )
            // A ratio of 0.456 gives 45, because toInt truncates toward zero.
            progressBar.progress = (percent * 100).toInt()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            // Resets the bar so a recycled row keeps no earlier video's progress.
            progressBar.progress = 0
        }
        // The two views get opposite flags, so each row shows only one of them.
        holder.setGone(R.id.iv_sel, selectMode)
        holder.setGone(R.id.rl_more, !selectMode)
        val iv_sel: ImageView = holder.getView(R.id.iv_sel)
        iv_sel.setSelected(selectedPositions.contains(holder.getBindingAdapterPosition()))
        holder.setOnClickListener(R.id.rl_more, HistoryMoreClickListener(this, holder))
        holder.setGone(R.id.iv_star, video.saveType == "3")
    }

}
