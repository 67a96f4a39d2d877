/*
 * Binds VideoBean entries into item_video_play_list rows, showing title, formatted size,
 * resolution and duration. It loads a video or audio thumbnail and colors the text of the row
 * whose position equals selectedPosition.
 */
package com.melmemex.player.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.crypto.ImageLoader;
import app.crypto.TimeFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmemex.player.R;

import java.util.List;

import app.model2.VideoBean;

import app.media.FileUtils;
import app.media.SharedIntStore;

public class VideoPlayListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    /**
     * Binding position of the highlighted row. Changing it recolors rows only when they are bound
     * again.
     */
    public int selectedPosition;

    public VideoPlayListAdapter(int selectedPosition, @Nullable List<VideoBean> data) {
        super(R.layout.item_video_play_list, data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final void convert(BaseViewHolder helper, VideoBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_size, FileUtils.formatSize(item.size));
        if (!TextUtils.isEmpty(item.resolution)) {
            // Keeps the text before the "×" sign, so "1920×1080" is shown as "1920P". A resolution
            // without that sign is shown as "480P".
            String resolution = item.resolution.contains("\u00d7") ? item.resolution.split("\u00d7")[0] : "480";
            helper.setText(R.id.tv_resolution, resolution + "P");
        }
        helper.setText(R.id.tv_duration, TimeFormatter.formatDuration(item.duration));
        ImageView imageView = helper.getView(R.id.iv_thumb);
        String tag = (String) imageView.getTag();
        // This compares references, not text, so the thumbnail is skipped only when the view's tag
        // is the very string object the item returns. Otherwise the tag is replaced and the image
        // is loaded.
        if (tag == null || tag != item.getPlayUri()) {
            imageView.setTag(item.getPlayUri());
            if (item.fileType == 0) {
                ImageLoader.loadVideoThumb(mContext, item.getPlayUri(), imageView);
            } else {
                ImageLoader.loadAudioThumb(mContext, imageView, item.getPlayUri());
            }
        }
        // The selected row's title, size and resolution use the color held in
        // SharedIntStore.value. All other rows are set to white, which also resets a recycled row
        // that was highlighted before.
        if (selectedPosition == helper.getBindingAdapterPosition()) {
            helper.setTextColor(R.id.tv_title, SharedIntStore.value);
            helper.setTextColor(R.id.tv_size, SharedIntStore.value);
            helper.setTextColor(R.id.tv_resolution, SharedIntStore.value);
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_size, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_resolution, mContext.getResources().getColor(R.color.white));
        }
    }
}
