/*
 * A song playback panel that shows a spinning cover, title text, play button, seek bar and time
 * labels, and drives playback through the ControlWrapper received in attach. The controller pushes
 * play state, screen state and progress into the callbacks, and the view updates the button,
 * padding, seek bar and times in response. User seeking goes through the SeekBar listener: while a
 * drag is in progress the tracking flag makes setProgress ignore incoming updates, and releasing
 * the bar seeks and restarts updates. Every callback that uses controlWrapper expects attach to
 * have run first.
 */
package player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmemex.player.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public final class SongControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Loaded and started in every constructor, so the cover rotates as soon as the view exists,
     * whatever the play state.
     */
    public final Animation rotateAnimation;
    public ControlWrapper controlWrapper;
    /**
     * True only between the start and end of a user drag on the seek bar, so that setProgress does
     * not move the thumb while the user is holding it.
     */
    public boolean tracking;
    public ImageView coverImage;
    public LinearLayout bottomContainer;
    public SeekBar seekBar;
    public TextView totalTimeView;
    public TextView titleView;
    public TextView descView;
    public TextView currentTimeView;
    public ImageView playButton;

    public SongControlView(@NonNull Context context) {
        super(context);
        // Inflated through getLayoutId, and each findViewById below depends on the ids in that
        // layout.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        coverImage = findViewById(R.id.iv_pic);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_des);
        currentTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        // On Android 5.1 and earlier only, the seek bar's height is changed to WRAP_CONTENT by
        // editing its layout params in place before the first layout pass.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }

        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_music);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // Rotation starts during construction, before any play state arrives.
        coverImage.startAnimation(rotateAnimation);
    }

    public SongControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        coverImage = findViewById(R.id.iv_pic);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_des);
        currentTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }

        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_music);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        coverImage.startAnimation(rotateAnimation);
    }

    public SongControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        coverImage = findViewById(R.id.iv_pic);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_des);
        currentTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }

        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_music);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        coverImage.startAnimation(rotateAnimation);
    }

    /**
     * Clears only the cover image's animation, which stops the rotation started in the
     * constructor.
     */
    @Override
    public final void clearAnimation() {
        coverImage.clearAnimation();
    }

    public int getLayoutId() {
        return R.layout.dkplayer_layout_song_control_view;
    }

    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
        // The wrapper is stored here and used by almost every other method, so those callbacks
        // fail if they run before attach.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        // Idle and completed reset both the played and the buffered progress to zero, and states
        // not listed here leave the view unchanged.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                // Playing restarts the wrapper's progress updates, which then reach setProgress.
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // During buffering the button follows whether the player is actually playing, not
                // a fixed value.
                playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {
        // The padding moves the bottom controls away from a cutout: none in portrait, on the left
        // by the cutout height in landscape, and on the right in reverse landscape. With a cutout
        // height of 80, landscape gives a left padding of 80.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            // Fullscreen is toggled against the activity found from this view's context.
            controlWrapper.toggleFullScreen(activity);
        } else if (id == R.id.iv_play) {
            controlWrapper.togglePlay();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates from code are ignored; only a user drag previews the target time.
        if (!fromUser) {
            return;
        }

        long duration = controlWrapper.getDuration();
        // The product is taken in long before dividing, so it does not overflow. For a duration of
        // 200000 ms, progress 250 and max 1000, this gives 50000 ms, shown as the current time
        // while dragging.
        long newPosition = duration * progress / this.seekBar.getMax();
        if (currentTimeView != null)//滑动的时候改变视图显示的文字内容
            currentTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping progress and fade-out keeps the thumb and the controls steady while the user
        // drags.
        tracking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Same mapping as the preview, so the seek lands on the time shown during the drag.
        long newPosition = duration * seekBar.getProgress() / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        // tracking is cleared before progress restarts so that the next update is not ignored.
        tracking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public final void setProgress(int duration, int position) {
        // Ignored during a drag, so the user's thumb position is not overwritten.
        if (tracking) {
            return;
        }
        if (seekBar != null) {
            // A duration of zero or less disables the seek bar and leaves its progress as it was.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Computed in double, so position times max cannot overflow an int. A position of
                // 30000 in a duration of 120000 with max 1000 gives 250.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            // A buffered value of 95 percent or more fills the secondary bar to max, so it can
            // reach the end even when the reported percentage never does.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                // Multiplies by ten, which covers the whole bar when its max is 1000: 40 percent
                // gives 400.
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        // The time labels are updated even when the seek bar is missing, but not while tracking is
        // set.
        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currentTimeView != null)
            currentTimeView.setText(PlayerUtils.stringForTime(position));
    }

}
