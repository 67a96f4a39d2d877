/*
 * Binds ModeBean rows and marks the selected state: a selected row gets the bg_icon_selected
 * background and a black icon tint, every other row bg_icon_custom and a white tint.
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

public class ModeCheckAdapter extends BaseQuickAdapter {
    public ModeCheckAdapter(@Nullable List<ModeBean> data) {
        super(R.layout.item_mode_check, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        ModeBean item = (ModeBean) o;
        helper.setText(R.id.tv_title, item.title);

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.setImage(ivIcon, item.icon);
        // Background and tint are both set on every bind, so a recycled row never keeps the
        // selection look of the item it showed before.
        ivIcon.setBackground(mContext.getResources().getDrawable(item.selected ?R.drawable.bg_icon_selected : R.drawable.bg_icon_custom));
        ivIcon.setColorFilter(mContext.getResources().getColor(item.selected ?R.color.black : R.color.white));
    }
}
