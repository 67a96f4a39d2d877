/*
 * Binds theme previews. Each row shows either the theme's background image or its flat background
 * colour. The row at selectedPosition gets the bg_theme frame and the rest a translucent one.
 */
package com.melmemex.player.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.model2.ThemeBean;

import app.crypto.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.ArrayList;

public class ThemeAdapter extends BaseQuickAdapter {
    //选中的位置
    public int selectedPosition = 0;
    public ThemeAdapter(@Nullable ArrayList<ThemeBean> data) {
        super(R.layout.item_theme, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        ThemeBean item = (ThemeBean) o;
        ImageView ivTheme = helper.getView(R.id.iv_theme);
        LinearLayout ll = helper.getView(R.id.ll);

        // A backgroundRes of 0 means no image, so the flat colour is used instead.
        if(item.backgroundRes != 0){
            ImageLoader.loadResource(mContext,ivTheme,item.backgroundRes);
        }else{
            ivTheme.setBackgroundColor(mContext.getResources().getColor(item.backgroundColor ));
            // Clearing the image keeps a recycled row from showing the previous theme's picture
            // over the colour.
            ivTheme.setImageResource(0);
        }

        // The check uses the binding adapter position, so selectedPosition must be an index in the
        // adapter's list.
        Drawable drawable = mContext.getResources().getDrawable(
                selectedPosition == helper.getBindingAdapterPosition() ?
                        R.drawable.bg_theme : R.color.translucent);
        ll.setBackground(drawable);

    }
}
