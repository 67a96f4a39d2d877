/*
 * A player control component that inflates a night-mode layout and exposes its root container
 * through a public field. Every component callback is empty, so the view does not react to
 * playback, and any change to its appearance must come from code that works with the container
 * directly.
 */
package player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmemex.player.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public final class NightModeView extends FrameLayout implements IControlComponent {

    public LinearLayout container;

    public NightModeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NightModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NightModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; it inflates with getContext() and ignores the context
     * argument.
     */
    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_night_view, this, true);
        // Set only after inflation, so container is null until a constructor has finished.
        container = findViewById(R.id.ll);
    }

    /**
     * Empty callbacks: the wrapper is not kept, and state, lock, visibility and progress events
     * have no effect.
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
