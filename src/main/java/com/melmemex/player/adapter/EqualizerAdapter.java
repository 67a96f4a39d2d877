/*
 * Binds equalizer bands to rows that hold a title and a vertical seek bar. Each bind sets the
 * band's level and copies the theme colour from SharedIntStore into all three slots of the bar's q
 * array and color_7e into all three of r. It then attaches a slide listener that receives this
 * adapter and the item.
 */
package com.melmemex.player.adapter;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaywei.PureVerticalSeekBar;
import com.melmemex.player.R;

import listener.EqualizerSlideListener;

import app.model2.EqualizerItem;

import app.media.SharedIntStore;

import java.util.List;

public class EqualizerAdapter extends BaseQuickAdapter {
    public EqualizerAdapter(List<EqualizerItem> data) {
        super(R.layout.item_equalizer, data);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void convert(BaseViewHolder helper, Object o) {
        EqualizerItem item = (EqualizerItem) o;
        helper.setText(R.id.tv_title, item.title);
        final PureVerticalSeekBar verticalSeekBar = helper.getView(R.id.vb);
        // Set on every bind so a recycled row shows this band's level, not another's.
        verticalSeekBar.setProgress(item.level);

        // Progress colour follows the theme, the track stays grey
        int color = ContextCompat.getColor(mContext, R.color.color_7e);
        verticalSeekBar.q[0] = SharedIntStore.value;
        verticalSeekBar.q[1] = SharedIntStore.value;
        verticalSeekBar.q[2] = SharedIntStore.value;

        verticalSeekBar.r[0] = color;
        verticalSeekBar.r[1] = color;
        verticalSeekBar.r[2] = color;
        // Writing array elements cannot itself trigger drawing, so the bar is redrawn here to show
        // the new colours.
        verticalSeekBar.invalidate();
        // A new listener on every bind, so a recycled row never keeps a listener tied to an
        // earlier band.
        verticalSeekBar.setOnSlideChangeListener(new EqualizerSlideListener(this,item));
    }
}
