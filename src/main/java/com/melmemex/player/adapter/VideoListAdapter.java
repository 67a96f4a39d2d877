/*
 * Binds the video list, mixing video rows and native ad rows in one list of VideoBean items whose
 * type picks the layout. A video row shows title, size, folder, a resolution tag, duration, a date
 * header, a thumbnail and a playback progress bar. Its more button is handled by
 * VideoItemClickListener. An ad row takes an ad from App.nativeAds and inflates a fresh ad view
 * into its container.
 */
package com.melmemex.player.adapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model2.VideoBean;

import app.media.FileUtils;
import app.media.NativeAdBinder;

import app.crypto.ImageLoader;
import util.ProgressCalculator;
import app.crypto.TimeFormatter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melmemex.player.App;
import com.melmemex.player.R;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.gms.ads.nativead.NativeAd;

public class VideoListAdapter extends BaseMultiItemQuickAdapter {
    public OnVideoClickListener listener;
    public interface OnVideoClickListener{
        void onVideoClick(VideoBean videoBean);
    }

    public VideoListAdapter(ArrayList<VideoBean> data) {
        super(data);
        // Item type 0 is a video, type 1 a native ad
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(0, R.layout.item_video_list);
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(1, R.layout.item_ad);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        // Ad rows are VideoBean items too, so the cast holds for both types; ad rows use only the
        // selected field.
        VideoBean item = (VideoBean) o;

        switch (helper.getItemViewType()) {
            case 0:
                String date = TimeFormatter.formatDate(item.createTime);
                // iv_star's visibility depends only on whether saveType equals "3"; through
                // Objects.equals a null saveType counts as not equal.
                helper.setGone(R.id.iv_star, Objects.equals(item.saveType,"3"));
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_size, FileUtils.formatSize(item.size));
                helper.setText(R.id.tv_folder_name, item.album);
                String resolution = item.resolution;
                // "1920×1080" becomes "1920P", and text without the multiplication sign becomes
                // "480P". Empty or null clears tv_resolution.
                if(!android.text.TextUtils.isEmpty(resolution)){
                    if(resolution.contains("×")){
                        helper.setText(R.id.tv_resolution,resolution.split("×")[0] +"P");
                    }else{
                        helper.setText(R.id.tv_resolution,"480P");
                    }
                }else{
                    helper.setText(R.id.tv_resolution,"");
                }
                helper.setText(R.id.tv_title_time, date);
                helper.setText(R.id.tv_duration, TimeFormatter.formatDuration(item.duration));
                //显示图片
                ImageView iv_thumb = helper.getView(R.id.iv_thumb);
                // The tag records which URI the view last loaded. A rebind with the same video
                // skips the reload, and a recycled view showing another video loads again.
                String tag = (String) iv_thumb.getTag();
                if (tag == null || !tag.equals(item.getPlayUri())) {
                    iv_thumb.setTag(item.getPlayUri());
                    // fileType 0 is loaded as a thumbnail from the URI, any other value as an
                    // image.
                    if (item.fileType == 0) {
                        ImageLoader.loadThumbnail(mContext, item.getPlayUri(), iv_thumb);

                    } else {
                        ImageLoader.loadImage(mContext, iv_thumb, item.getPlayUri());
                    }
                }

                TextView tv_title_time = helper.getView(R.id.tv_title_time);
                int position = helper.getAdapterPosition();

                // The header shows on the first row and wherever the date differs from the row
                // above; two videos with the same formatted date hide the second header. An ad row
                // above is also a VideoBean, so its createTime is compared too.
                if (position > 0) {
                    VideoBean videoBean = (VideoBean) getItem(position - 1);
                    String previousDate = TimeFormatter.formatDate(videoBean.createTime);
                    tv_title_time.setVisibility(date.equals(previousDate) ? View.GONE : View.VISIBLE);
                } else {
                    tv_title_time.setVisibility(View.VISIBLE);
                }

                ProgressBar progressBar = helper.getView(R.id.progress);
                try {
                    // The ratio becomes a percentage and is truncated by the int cast: 0.257 gives
                    // 25.
                    double progress = ProgressCalculator.getRatio(item.lastPlayPosition, item.duration) * 100;
                    progressBar.setProgress((int) progress);
                    // A progress of exactly zero hides the bar.
                    progressBar.setVisibility(progress != 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an exception only the value is reset; the visibility set on an earlier
                    // bind stays.
                    progressBar.setProgress(0);
                }

                // The listener gets this adapter and the holder rather than a fixed position.
                helper.setOnClickListener(R.id.rl_more, new VideoItemClickListener(this, helper));
                break;

            case 1:
                FrameLayout adFrame = helper.getView(R.id.native_ad_container);
                // Emptied first because a recycled ad row still holds the ad view from its last
                // bind.
                adFrame.removeAllViews();
                int adIndex = item.selected;
                // The ad is chosen by selected modulo the number of loaded ads: selected 5 with 3
                // ads picks index 2. With no ads the row stays empty.
                NativeAd nativeAd = App.nativeAds.size() > 0 ? App.nativeAds.get(adIndex % App.nativeAds.size()) : null;
                if (nativeAd != null) {
                    try {
                        // A fresh view is inflated on every bind; a Throwable from inflating or
                        // binding is caught, and the container shows no ad.
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext)
                                .inflate(R.layout.ad_native_unified_item, null);

                        NativeAdBinder.bindNativeAd(nativeAd, adView);
                        adFrame.addView(adView);
                    } catch (Throwable e) {}
                }

                break;
        }
    }



    @Override
    public final long getItemId(int position) {
        // Using the position as the id means ids shift whenever rows are inserted, removed or
        // moved.
        return position;
    }
}
