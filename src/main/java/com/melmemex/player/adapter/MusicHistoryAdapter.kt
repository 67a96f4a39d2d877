/*
 * Binds music history rows with a layout the caller supplies: title, formatted size, a resolution
 * label, duration, and a progress bar filled from the last play position against the duration.
 */
package com.melmemex.player.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar
import util.ProgressCalculator
import app.crypto.TimeFormatter
import app.media.FileUtils
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

class MusicHistoryAdapter(layoutResId: Int, list: List<VideoBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val video = item as VideoBean
        holder.setText(R.id.tv_title, video.title)
        holder.setText(R.id.tv_size, FileUtils.formatSize(video.size))
        // "1280×720" shows "1280P"; an empty resolution clears the view.
        if (!TextUtils.isEmpty(video.resolution)) {
            // A null resolution never reaches here, since the empty check also rejects null, so
            // the "480" fallback does not apply in this adapter.
            val wxh: String = video.resolution?.split("×")?.get(0) ?: "480"
            holder.setText(R.id.tv_resolution, "${wxh}P")
        } else {
            holder.setText(R.id.tv_resolution, "")
        }
        holder.setText(R.id.tv_duration, TimeFormatter.formatDuration(video.duration))
        val thumbnailView: ImageView = holder.getView(R.id.iv_thumb)
        if (thumbnailView.tag == null || thumbnailView.tag != video.getPlayUri()) {
            thumbnailView.tag = video.getPlayUri()
        }
        val progressBar: ProgressBar = holder.getView(R.id.progress)
        try {
            val percent: Double = ProgressCalculator.getRatio(video.lastPlayPosition, video.duration)
            // A ratio of 0.75 sets 75. A caught IllegalAccessException sets 0 instead, and any
            // other exception leaves the method.
            progressBar.progress = (percent * 100).toInt()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            progressBar.progress = 0
        }
        // Both flags are constants, so every row shows the same state for these two views,
        // whatever the item.
        holder.setGone(R.id.iv_sel, false)
        holder.setGone(R.id.iv_more, true)
    }
}
