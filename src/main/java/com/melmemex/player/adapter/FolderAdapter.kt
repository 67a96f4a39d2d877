/*
 * Binds folder rows whose layout is picked once from isList. In list mode each row also hosts a
 * nested four-column grid of at most four FolderItemAdapter previews. Item clicks in that grid go
 * to a FolderClickListener built with the folder and this adapter.
 */
package com.melmemex.player.adapter

import callback.FolderClickListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.FolderBean
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R

/**
 * Changing isList later switches the convert branch but not the layout already passed to the base
 * adapter.
 */
class FolderAdapter(list: ArrayList<FolderBean?>?, var isList: Boolean) :
    BaseQuickAdapter<Any?, BaseViewHolder>(
        if (isList) R.layout.item_folder_list else R.layout.item_folder_grid,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val folderBean = item as FolderBean
        holder.setText(R.id.tv_title, folderBean.folder)
        if (isList) {
            val recyclerView: RecyclerView = holder.getView(R.id.recycler_item)
            recyclerView.layoutManager = GridLayoutManager(mContext, 4)
            val videoList: List<VideoBean?> = folderBean.videoList
            var adapter: BaseQuickAdapter<Any?, BaseViewHolder>?
            holder.setText(R.id.tv_size, "${videoList.size} videos")
            // Seven videos show "7 videos" and preview items 0 to 3; subList is a view over the
            // folder's list, not a copy.
            if (videoList.size > 4) {
                adapter = FolderItemAdapter(videoList.subList(0, 4))
            } else {
                adapter = FolderItemAdapter(videoList)
            }
            recyclerView.adapter = adapter
            adapter.onItemClickListener = FolderClickListener(folderBean, this@FolderAdapter)
        }
    }

}
