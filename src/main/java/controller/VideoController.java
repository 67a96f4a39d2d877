/*
 * initView wires the six buttons to this view. onClick hands each click on to the play listener if
 * one is set and otherwise drops it. onVisibilityChanged shows or hides ll_more and plays the
 * given animation on it when there is one. setProgress forwards only the position to the progress
 * listener. Both listeners are optional and can be replaced at any time.
 */
package controller;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmemex.player.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Controller of the video screen. Its own layout holds the video-only buttons in ll_more
 * (previous, next, mute, speed, scale type, picture-in-picture); their clicks go to the play
 * listener, which tells them apart by id. The progress listener gets the position in ms on every
 * progress tick.
 */
public class VideoController extends GestureVideoController implements View.OnClickListener {

    public interface OnProgressChangeListener {
        void onProgressChange(int position);
    }

    /**
     * Set in initView to the voice button, so outside code can change its look; it is null until
     * then.
     */
    public View muteView;

    /**
     * Obtained in initView; it is null before that runs.
     */
    public AudioManager mAudioManager;

    private View.OnClickListener playListener;

    private OnProgressChangeListener progressListener;

    public VideoController(@NonNull Context context) {
        this(context, null);
    }

    public VideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_controller;
    }

    @Override
    public void initView() {
        super.initView();
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        muteView = findViewById(R.id.voice);
        // Each id must exist in layout_video_controller, or findViewById returns null and this
        // loop throws.
        int[] ids = {R.id.iv_last, R.id.iv_next, R.id.voice, R.id.iv_speed, R.id.iv_type, R.id.small};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnPlayListener(View.OnClickListener playListener) {
        this.playListener = playListener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onClick(View v) {
        if (playListener != null) {
            playListener.onClick(v);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Looked up on every change; the same animation argument serves for both showing and
        // hiding.
        View more = findViewById(R.id.ll_more);
        more.setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            more.startAnimation(anim);
        }
    }

    @Override
    protected void setProgress(int duration, int position) {
        // The duration is not passed on; e.g. at 1:05 the listener gets 65000.
        if (progressListener != null) {
            progressListener.onProgressChange(position);
        }
    }
}
