/*
 * Binds video playlist rows: folder name, a video count, and a cover taken from the last video's
 * url. When the list is null or empty, the cover is the video placeholder.
 */
package com.melmemex.player.adapter

import android.widget.ImageView
import app.crypto.ImageLoader
import app.model2.FolderEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

class PlayListAdapter(list: ArrayList<FolderEntity?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_play_list, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val folderEntity = item as FolderEntity
        var videos = folderEntity.videos
        val videoSize = if (videos == null) 0 else videos.size
        holder.setText(R.id.tv_name, folderEntity.folderName)
        holder.setText(R.id.tv_num, "$videoSize ${mContext.getString(R.string.videos)}")
        val thumbnailView: ImageView = holder.getView(R.id.iv_thumb)
        // True only for a non-null, non-empty list; with three videos the cover comes from
        // videos[2].url.
        if (videos?.isNullOrEmpty() == false) {
            // The tag holds the cover url now shown, so a rebind with the same last video skips
            // the load.
            if (thumbnailView.tag == null || thumbnailView.tag != videos[videos.size-1].url) {
                thumbnailView.tag = videos[videos.size-1].url
                ImageLoader.loadThumbnail(mContext, videos[videos.size-1].url, thumbnailView)
            }
        } else {
            // No cover url is shown now, so the next cover loads again.
            thumbnailView.tag = null
            ImageLoader.loadResource(mContext, thumbnailView, R.mipmap.ic_placeholder_video)
        }

    }

}
