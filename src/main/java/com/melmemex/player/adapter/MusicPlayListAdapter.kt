/*
 * Binds music playlist rows from FolderEntity items: the folder name, a song count, and always the
 * music placeholder as the thumbnail.
 */
package com.melmemex.player.adapter

import android.widget.ImageView
import app.crypto.ImageLoader
import app.model2.FolderEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

class MusicPlayListAdapter(list: ArrayList<FolderEntity?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_music_play_list, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val folderEntity = item as FolderEntity
        val videos = folderEntity.videos
        // A null videos list counts as 0, so the row reads "0 " plus the songs string instead of
        // failing.
        val videoSize = if (videos == null) 0 else videos.size
        holder.setText(R.id.tv_name, folderEntity.folderName)
        holder.setText(R.id.tv_num, "$videoSize ${mContext.getString(R.string.songs)}")

        val thumbnailView: ImageView = holder.getView(R.id.iv_thumb)
        ImageLoader.loadResource(mContext, thumbnailView, R.mipmap.ic_placeholder_music)
    }
}
