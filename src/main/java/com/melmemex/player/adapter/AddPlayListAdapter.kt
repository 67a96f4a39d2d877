/*
 * Binds rows for choosing a playlist. Each item is cast to FolderEntity. A named entry shows its
 * name with the playlist icon, and an entry with a null folderName becomes the new-playlist row
 * with the gray add icon.
 */
package com.melmemex.player.adapter

import android.widget.ImageView
import app.crypto.ImageLoader
import app.model2.FolderEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

class AddPlayListAdapter(list: List<FolderEntity?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_add_play_list, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val folderEntity = item as FolderEntity
        val icon: ImageView = holder.getView(R.id.iv_icon)
        if (folderEntity.folderName != null) {
            holder.setText(R.id.tv_name, folderEntity.folderName)
            ImageLoader.loadResource(mContext, icon, R.mipmap.audio_play_playlist)
        } else {
            holder.setText(R.id.tv_name, mContext.getString(R.string.new_playlist))
            ImageLoader.loadResource(mContext, icon, R.mipmap.ic_add_playlist_gray)
        }
    }

    /**
     * Returns the data list size alone, so the count includes nothing beyond the FolderEntity
     * items.
     */
    override fun getItemCount(): Int {
        return mData.size
    }
}
