package com.melmemex.player.adapter

import android.widget.ImageView
import app.crypto.ImageLoader
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R
import listener.ConverterPlayClickListener

class ConverterAdapter(list: ArrayList<VideoBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_converter, list)  {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val video = item as VideoBean
        holder.setText(R.id.tv_title, video.title)
        // Joins artist and album with a dot: "a" and "b" give "a.b". A null part is printed
        // as "null".
        holder.setText(R.id.tv_des, "${video.artist}.${video.album}")
        val thumbnailView: ImageView = holder.getView(R.id.iv_thumb)
        // Every row shows the same music icon. No per-item artwork is loaded.
        ImageLoader.loadResource(mContext, thumbnailView, R.mipmap.ic_music)
        holder.setOnClickListener(R.id.iv_play, ConverterPlayClickListener(video, this))
    }

}
