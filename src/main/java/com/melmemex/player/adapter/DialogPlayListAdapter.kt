/*
 * Binds video rows for a playlist dialog, with the layout passed in by the caller: title,
 * formatted size, resolution label and duration. The thumbnail is loaded only when the row's URI
 * changes, and the first row gets a highlight colour.
 */
package com.melmemex.player.adapter

import android.widget.ImageView
import app.crypto.ImageLoader
import app.crypto.TimeFormatter
import app.media.FileUtils
import app.media.SharedIntStore
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

class DialogPlayListAdapter(layoutResId: Int, list: List<VideoBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val video = item as VideoBean
        holder.setText(R.id.tv_title, video.title)
        holder.setText(R.id.tv_size, FileUtils.formatSize(video.size))
        // Keeps the part before "×": "1920×1080" gives "1920P", a null resolution gives "480P",
        // and an empty one gives just "P".
        val wxh: String = video.resolution?.split("×")?.get(0) ?: "480"
        holder.setText(R.id.tv_resolution, "${wxh}P")
        holder.setText(R.id.tv_duration, TimeFormatter.formatDuration(video.duration))
        val thumbnailView: ImageView = holder.getView(R.id.iv_thumb)
        // The tag holds the URI last loaded into this view, so a recycled view already showing the
        // same video skips the reload.
        if (thumbnailView.tag == null || thumbnailView.tag != video.getPlayUri()) {
            thumbnailView.tag = video.getPlayUri()
            when(video.fileType){
                0 -> {
                    ImageLoader.loadThumbnail(mContext, video.getPlayUri(), thumbnailView)
                }
                else -> {
                    ImageLoader.loadImage(mContext, thumbnailView, video.getPlayUri())
                }
            }
        }
        // Row 0 takes SharedIntStore.value for title, size and resolution. Other rows, and a
        // holder with no adapter position (-1), get black.
        holder.setTextColor(R.id.tv_title, if (holder.getAdapterPosition() == 0) SharedIntStore.value else mContext.getResources().getColor(R.color.black))
        holder.setTextColor(R.id.tv_size, if (holder.getAdapterPosition() == 0) SharedIntStore.value else mContext.getResources().getColor(R.color.black))
        holder.setTextColor(R.id.tv_resolution, if (holder.getAdapterPosition() == 0) SharedIntStore.value else mContext.getResources().getColor(R.color.black))
    }

}
