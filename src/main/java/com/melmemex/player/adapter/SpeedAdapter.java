/*
 * Binds playback speed choices. Each Float is labelled with an X suffix, the selected row gets the
 * color_speed1 background and the other rows color_speed.
 */
package com.melmemex.player.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.List;

public class SpeedAdapter extends BaseQuickAdapter {
    /**
     * Starts at 2, the third entry.
     */
    public int selectedPosition = 2;
    public SpeedAdapter(@Nullable List<Float> data) {
        super(R.layout.item_speed, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
            Float item = (Float) o;
            // String concatenation of the Float gives labels like "1.5X" or "1.0X".
            helper.setText(R.id.tv_name,item+"X");
            int color = mContext.getResources().getColor(selectedPosition == helper.getAdapterPosition() ?
                    R.color.color_speed1
                    : R.color.color_speed);
            View llItem = helper.getView(R.id.ll_item);
            llItem.setBackgroundColor(color);
    }

}
