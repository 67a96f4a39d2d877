/*
 * Binds ModeBean rows: the title goes to tv_title and the icon to iv_icon through
 * ImageLoader.setImage.
 */
package com.melmemex.player.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.model2.ModeBean;

import app.crypto.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.List;

public class ModeAdapter extends BaseQuickAdapter {
    public ModeAdapter(@Nullable List<ModeBean> data) {
        super(R.layout.item_mode, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        // Every item must be a ModeBean; any other type throws ClassCastException here.
        ModeBean item = (ModeBean) o;
        helper.setText(R.id.tv_title, item.title);
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoader.setImage(imageView, item.icon);
    }
}
