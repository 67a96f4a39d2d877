/*
 * Forwards a click on one row of VideoListAdapter to that adapter's listener as onVideoClick,
 * passing the row's VideoBean.
 */
package com.melmemex.player.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import app.model2.VideoBean;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final BaseViewHolder holder;

    public VideoItemClickListener(VideoListAdapter adapter, BaseViewHolder baseViewHolder) {
        this.adapter = adapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read when the click happens, so the item matches the row's current place
        // in the list.
        adapter.listener.onVideoClick((VideoBean) adapter.getItem(this.holder.getAbsoluteAdapterPosition()));
    }
}
