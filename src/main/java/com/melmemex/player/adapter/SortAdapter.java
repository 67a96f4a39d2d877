/*
 * Binds PathItem rows as a single-choice list. The row at selectedPosition shows sort_checked with
 * the theme tint and theme-coloured text; every other row shows sort_uncheck with white tint and
 * text.
 */
package com.melmemex.player.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.model2.PathItem;

import app.media.SharedIntStore;

import app.crypto.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.ArrayList;

public class SortAdapter extends BaseQuickAdapter {
    /**
     * Starts at 0, so the first row is checked until setSelectedPosition is called.
     */
    public int selectedPosition = 0;
    public SortAdapter(@Nullable ArrayList<PathItem> data) {
        super(R.layout.item_sort, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        PathItem item = (PathItem) o;
        helper.setText(R.id.tv_name,item.path);
        ImageView ivCb= helper.getView(R.id.cb);
        ImageLoader.setImage(ivCb, selectedPosition == helper.getAdapterPosition() ? R.mipmap.sort_checked
                : R.mipmap.sort_uncheck);

        ivCb.setColorFilter(selectedPosition == helper.getAdapterPosition() ? SharedIntStore.value :  mContext.getResources().getColor(R.color.white) );
        helper.setTextColor(R.id.tv_name,  selectedPosition == helper.getAdapterPosition() ? SharedIntStore.value :  mContext.getResources().getColor(R.color.white) );

    }

    public final void setSelectedPosition(int newSelectedPosition){
        this.selectedPosition = newSelectedPosition;
        // Rebinds every row so both the old and the new selection are redrawn.
        this.notifyDataSetChanged();
    }
}
