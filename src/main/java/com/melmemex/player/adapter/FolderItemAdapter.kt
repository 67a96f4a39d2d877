/*
 * Binds one preview cell of a folder: the formatted duration and a thumbnail, fetched with
 * loadThumbnail for fileType 0 and loadImage for any other type.
 */
package com.melmemex.player.adapter

import android.widget.ImageView
import app.crypto.ImageLoader
import app.crypto.TimeFormatter
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

class FolderItemAdapter(list: List<VideoBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_folder_item, list)   {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val video = item as VideoBean
        holder.setText(R.id.tv_duration, TimeFormatter.formatDuration(video.duration))
        val thumbnailView: ImageView = holder.getView(R.id.iv_thumb)
        // There is no tag check here, so every bind starts a fresh image load for the cell.
        when (video.fileType) {
            0 -> {
                ImageLoader.loadThumbnail(mContext, video.getPlayUri(), thumbnailView)
            }
            else -> {
                ImageLoader.loadImage(mContext, thumbnailView, video.getPlayUri())
            }
        }
    }

}
