/*
 * Binds artist rows from FolderBean items: the folder field as the title and the video list size
 * as a song count, such as "12 songs", or "0 songs" for an empty list.
 */
package com.melmemex.player.adapter

import app.model2.FolderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

class MusicArtistAdapter(list: ArrayList<FolderBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_music_artist_list, list)   {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val folderBean = item as FolderBean
        holder.setText(R.id.tv_title, folderBean.folder)
        holder.setText(R.id.tv_size, "${folderBean.videoList.size} songs")
    }

}
