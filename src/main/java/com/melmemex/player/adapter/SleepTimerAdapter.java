/*
 * Shows each String item as the row title in tv_title; nothing else is bound.
 */
package com.melmemex.player.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.List;

public class SleepTimerAdapter extends BaseQuickAdapter {
    public SleepTimerAdapter(@Nullable List<String> data) {
        super(R.layout.item_sleep_timer, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        helper.setText(R.id.tv_title,(String) o);
    }
}
