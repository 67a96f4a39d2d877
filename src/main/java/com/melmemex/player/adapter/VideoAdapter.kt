/*
 * Binds video grid cells: title, star flag, duration, date header, thumbnail, progress bar and a
 * more button, with size, album and resolution filled only in details mode. The date header shows
 * only on the first cell of each run of equal dates, found by comparing each cell with the item
 * one position before it. Taps on the more button go to a VideoMoreClickListener built with this
 * adapter and the holder.
 */
package com.melmemex.player.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.crypto.ImageLoader
import util.ProgressCalculator
import app.crypto.TimeFormatter
import app.media.FileUtils
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R
import listener.LongPressListener
import listener.VideoMoreClickListener

class VideoAdapter(list: List<VideoBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_video_grid, list)  {

    /**
     * Read on each bind, so toggling it shows only after rows are rebound. When false, the detail
     * views are not set here.
     */
    var showDetails: Boolean = false

    var listener: VideoItemListener? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        val video = item as VideoBean
        val currentDate: String = TimeFormatter.getTitleDate(video.createTime)

        holder.setGone(R.id.iv_star, video.saveType == "3")
        holder.setText(R.id.tv_title, video.title)
        if (showDetails) {
            holder.setText(R.id.tv_size, FileUtils.formatSize(video.size))
            holder.setText(R.id.tv_folder_name, video.album)
            // Same split rule as the other adapters: "1280×720" shows "1280P", and a null
            // resolution shows "480P".
            val wxh = video.resolution?.split("×")?.get(0) ?: "480"
            holder.setText(R.id.tv_resolution, "${wxh}P")
        }
        holder.setText(R.id.tv_title_time, currentDate)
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
        val position: Int = holder.getAdapterPosition()
        val textView: TextView = holder.getView(R.id.tv_title_time)
        // Dates A, A, B show the header on cells 0 and 2 only. A holder with no position (-1) also
        // takes the visible branch. The previous item must not be null, since it is asserted with
        // !!.
        if (position > 0) {
            val prevVideo: VideoBean? = getItem(position - 1) as VideoBean?
            val prevDate: String = TimeFormatter.getTitleDate(prevVideo!!.createTime)

            if (showDetails) {
                textView.visibility = if (currentDate == prevDate) View.GONE else View.VISIBLE
            } else {
                // INVISIBLE keeps the header's space, while details mode uses GONE and frees it.
                textView.visibility =
                    if (currentDate == prevDate) View.INVISIBLE else View.VISIBLE
            }
        } else {
            textView.visibility = View.VISIBLE
        }

        holder.getView<View>(R.id.container).setOnLongClickListener(LongPressListener())
        val progressBar: ProgressBar = holder.getView(R.id.progress)
        try {
            val percent: Double = ProgressCalculator.getRatio(video.lastPlayPosition, video.duration)
            val progressValue = ((percent * 100).toInt())
            progressBar.progress = progressValue
            // A ratio under 0.01 truncates to 0, which hides the bar for a video that has barely
            // started.
            progressBar.visibility = if (progressValue != 0) View.VISIBLE else View.GONE
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            progressBar.progress = 0
        }
        holder.setOnClickListener(R.id.rl_more, VideoMoreClickListener(this, holder))
    }

    interface VideoItemListener {
        fun onItemSelected(videoBean: VideoBean)
    }

}
