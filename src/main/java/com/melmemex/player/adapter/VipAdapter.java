/*
 * Binds VipInfo entries into item_vip rows. The title and description are set as text, and the
 * background image is loaded into iv_bg through ImageLoader.
 */
package com.melmemex.player.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.crypto.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.ArrayList;

import app.model2.VipInfo;

public class VipAdapter extends BaseQuickAdapter<VipInfo, BaseViewHolder> {
    public VipAdapter(@Nullable ArrayList<VipInfo> data) {
        super(R.layout.item_vip, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void convert(BaseViewHolder helper, VipInfo item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_des, item.description);
        ImageView imageView = helper.getView(R.id.iv_bg);
        // The image is requested on every bind, with no tag check of the kind VideoPlayListAdapter
        // does for its thumbnails.
        ImageLoader.loadImage(imageView, item.background);
    }
}
