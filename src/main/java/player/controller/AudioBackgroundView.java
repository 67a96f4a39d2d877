/*
 * A hidden-by-default overlay that inflates a background layout holding a cover image and prepares
 * a rotation animation for it. As a player control component it receives every player callback but
 * reacts to none, so its look changes only when other code toggles its visibility or works with
 * the public coverImage and rotateAnimation fields.
 */
package player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmemex.player.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public final class AudioBackgroundView extends FrameLayout implements IControlComponent {

    /**
     * Loaded once per instance from the ani_music resource; the linear interpolator set in each
     * constructor keeps the rotation rate even across each cycle instead of easing in and out.
     */
    public final Animation rotateAnimation;
    public ImageView coverImage;

    public AudioBackgroundView(@NonNull Context context) {
        super(context);
        // Each constructor starts the view as GONE, so it takes no layout space until something
        // makes it visible.
        setVisibility(GONE);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_music);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // Inflating with attachToRoot true places the layout's views directly under this
        // FrameLayout, which is why findViewById on the next line can locate iv_mp3.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_bg_view, this, true);
        coverImage = findViewById(R.id.iv_mp3);
    }

    public AudioBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_music);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_bg_view, this, true);
        coverImage = findViewById(R.id.iv_mp3);
    }

    public AudioBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_music);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_bg_view, this, true);
        coverImage = findViewById(R.id.iv_mp3);
    }

    /**
     * The component callbacks below are deliberately empty: the controller's attach, visibility,
     * play state, player state, lock and progress events have no effect on this view.
     */
    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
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

    }

    @Override
    public final void onPlayerStateChanged(int playerState) {
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public final void setProgress(int duration, int position) {
    }

}
