package com.melmemex.player.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melmemex.player.R;

/**
 * Title bar of the song screen: back, the song title, the equalizer entry (iv_mode) and the more
 * button (iv_more).
 */
public class SongTitleView extends FrameLayout {
    private final TextView titleView;

    public SongTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_song_title_view, this, true);
        titleView = findViewById(R.id.tv_song_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
