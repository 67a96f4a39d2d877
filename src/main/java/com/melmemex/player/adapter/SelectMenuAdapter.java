/*
 * Shows one icon per item; each item is a resource id loaded into iv_icon through
 * ImageLoader.loadResource.
 */
package com.melmemex.player.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.crypto.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.List;

public class SelectMenuAdapter extends BaseQuickAdapter {

    public SelectMenuAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_select_menu, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        // Items must be Integer ids; any other type throws ClassCastException.
        Integer item = (Integer) o;
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoader.loadResource(mContext,imageView,item);
    }
}
