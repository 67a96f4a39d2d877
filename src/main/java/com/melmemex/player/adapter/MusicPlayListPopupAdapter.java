/*
 * Binds play list rows with each VideoBean's title and its artist and album. The row at
 * selectedPosition is highlighted in the theme colour from SharedIntStore, and each row gets a
 * delete listener.
 */
package com.melmemex.player.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import listener.DeleteClickListener;

import app.model2.VideoBean;

import app.media.SharedIntStore;

import java.util.List;

public class MusicPlayListPopupAdapter extends BaseQuickAdapter {
    /**
     * Set only at construction; this adapter never changes it, and rows match it against their
     * binding adapter position.
     */
    public int selectedPosition;

    public MusicPlayListPopupAdapter(int selectedPosition, @Nullable List<VideoBean> data) {
        super(R.layout.item_music_play_list_popup, data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        VideoBean item = (VideoBean) o;
        helper.setText(R.id.tv_name, item.title);
        // Joined with a dot: artist "A" and album "B" show "A.B".
        helper.setText(R.id.tv_num, item.artist+"."+ item.album);
        int position = helper.getBindingAdapterPosition();
        if(selectedPosition == position){
            helper.setTextColor(R.id.tv_num, SharedIntStore.value);
            helper.setTextColor(R.id.tv_name, SharedIntStore.value);
        }else{
            helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_name,  mContext.getResources().getColor(R.color.white));
        }
        // The listener holds the position read at bind time, which no longer matches the row if
        // items move without a rebind.
        helper.setOnClickListener(R.id.iv_delete, new DeleteClickListener(this,position));

    }
}
