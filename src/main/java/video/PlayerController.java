package video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmemex.player.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Base player controller: its layout holds the video-only buttons in ll_more and the mute button
 * (voice). Every button click goes to the subclass's onClick, which tells them apart by id.
 */
public abstract class PlayerController extends GestureVideoController implements View.OnClickListener {

    public ImageView muteView;

    public PlayerController(@NonNull Context context) {
        this(context, null);
    }

    public PlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_player_controller;
    }

    @Override
    public void initView() {
        super.initView();
        muteView = findViewById(R.id.voice);
        int[] ids = {R.id.fullscreen, R.id.lock, R.id.iv_play, R.id.back, R.id.thumb, R.id.iv_replay, R.id.voice};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }
}
