/*
 * Binds settings rows with an icon from iconRes, a label in tv_title and a description line.
 */
package com.melmemex.player.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.model2.IconTextItem;

import app.media.SharedIntStore;

import app.crypto.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter {
    public SettingAdapter(@Nullable List<IconTextItem> data) {
        super(R.layout.item_setting, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        IconTextItem item = (IconTextItem) o;
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoader.setImage(imageView,item.iconRes);
        helper.setText(R.id.tv_title,item.label);
        // The description text is cleared on every bind, yet its colour is still set to the theme
        // value from SharedIntStore.
        helper.setText(R.id.tv_describe,"");
        TextView tvDescribe = helper.getView(R.id.tv_describe);
        tvDescribe.setTextColor(SharedIntStore.value);
    }


}
