/*
 * Binds ModeItem entries into item_video_menu rows. Each row gets its title text and an icon
 * loaded through ImageLoader.
 */
package com.melmemex.player.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.crypto.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.ArrayList;

import app.model2.ModeItem;

public class VideoMenuAdapter extends BaseQuickAdapter<ModeItem, BaseViewHolder> {
    public VideoMenuAdapter(@Nullable ArrayList<ModeItem> data) {
        super(R.layout.item_video_menu, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, ModeItem item) {
        helper.setText(R.id.tv_title, item.title);
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoader.loadImage(helper.getView(R.id.iv_icon), item.icon);

        // Only the row at position 1 shows its icon untinted, and every other row is tinted with
        // the video_bottom color. The filter is cleared explicitly so that a recycled view that
        // was tinted before loses the tint.
        if (helper.getBindingAdapterPosition() != 1) {
            imageView.setColorFilter(mContext.getResources().getColor(R.color.video_bottom));
        } else {
            imageView.clearColorFilter();
        }
    }
}
