/*
 * Binds music folder rows: each FolderBean's folder as the title and its video count as "N songs",
 * so three videos show "3 songs".
 */
package com.melmemex.player.adapter

import app.model2.FolderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

class MusicFolderAdapter(list: ArrayList<FolderBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_music_folder_list, list)   {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val itemData = item as FolderBean
        holder.setText(R.id.tv_title, itemData.folder)
        holder.setText(R.id.tv_size, "${itemData.videoList.size} songs")
    }

}
