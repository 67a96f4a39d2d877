/*
 * Binds song rows: title, an artist.album line, a long-press listener, a thumbnail, and a
 * MusicMoreClickListener built with this adapter and the holder on the more button.
 */
package com.melmemex.player.adapter

import android.view.View
import android.widget.ImageView
import app.crypto.ImageLoader
import app.crypto.TimeFormatter
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melmemex.player.R
import listener.LongPressListener
import listener.MusicMoreClickListener

class MusicAdapter(list: List<VideoBean?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_music_list, list)  {

    /**
     * Set by callers; SongItemListener below has one callback, which takes the chosen VideoBean.
     */
    var listener: SongItemListener? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        val video = item as VideoBean
        val titleDate: String = TimeFormatter.getTitleDate(video.createTime)
        holder.setText(R.id.tv_title, video.title)
        holder.setText(R.id.tv_des, "${video.artist}.${video.album}")
        holder.getView<View>(R.id.container).setOnLongClickListener(LongPressListener())
        val thumbnailView: ImageView = holder.getView(R.id.iv_thumb)
        // The tag stores the play URI, so rebinding the same song skips both the thumbnail load
        // and the ic_music fallback.
        if (thumbnailView.tag == null || thumbnailView.tag != video.getPlayUri()) {
            thumbnailView.tag = video.getPlayUri()
            // Only fileType 0 gets a thumbnail from its URI; every other type shows the fixed
            // music icon.
            when (video.fileType) {
                0 -> {
                    ImageLoader.loadThumbnail(mContext, video.getPlayUri(), thumbnailView)
                }
                else -> {
                    ImageLoader.loadResource(mContext, thumbnailView, R.mipmap.ic_music)
                }
            }
        }
        holder.setOnClickListener(R.id.rl_more, MusicMoreClickListener(this, holder))
    }

    interface SongItemListener {
        fun onItemSelected(videoBean: VideoBean)
    }

}
