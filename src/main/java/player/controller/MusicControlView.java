/*
 * A music-player controller built on PlayerController that embeds a SongControlView and routes its
 * button clicks to one outside listener. initView creates the song view, wires each of its
 * buttons, and registers it as a control component. Clicks that onClick does not handle itself
 * also go to that listener, which is set with setOnPlayListener and may be null. toggleFullScreen
 * and onPlayerStateChanged both reapply bottom padding for screens with a cutout, and
 * setMediaPlayer turns off orientation following and re-shows the controls.
 */
package player.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmemex.player.R;
import com.melmemex.player.weiget.SongTitleView;

import video.PlayerController;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;

public final class MusicControlView extends PlayerController {

    public SongControlView musicControl;

    public ImageView nextButton;

    public ImageView lastButton;

    public SongTitleView songTitleView;

    /**
     * Single listener shared by every forwarded button, so it must tell the buttons apart by the
     * clicked view's id; while it is null, forwarded clicks do nothing.
     */
    public View.OnClickListener playListener;
    
    public MusicControlView(@NonNull Context context) {
        this(context, null);
    }

    public MusicControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 刘海等异形屏做适配
     */
    public final void applyCutoutPadding() {
        // Does nothing without an activity or on a screen with no cutout.
        if (mActivity == null || !hasCutout()) return;
        int orientation = mActivity.getRequestedOrientation();
        // Portrait and landscape both get a 10-pixel bottom padding; any other requested
        // orientation, such as reverse landscape, leaves the current padding untouched.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setPadding(0, 0, 0, 10);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setPadding(0, 0, 0, 10);
        }
    }

    @Override
    public final void initView() {
        // super runs first because the ll_more view hidden below is looked up on this controller,
        // not on the song view, and so must already exist.
        super.initView();

        musicControl = new SongControlView(getContext());
        songTitleView = musicControl.findViewById(R.id.song_title);
        nextButton = musicControl.findViewById(R.id.iv_next);
        lastButton = musicControl.findViewById(R.id.iv_last);
        findViewById(R.id.ll_more).setVisibility(View.GONE);

        // Each forwarding listener checks playListener only when the click happens, so the
        // listener can be set after initView has run.
        lastButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onClick(v);
                }
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onClick(v);
                }
            }
        });
        musicControl.findViewById(R.id.iv_like).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onClick(v);
                }
            }
        });
        musicControl.findViewById(R.id.iv_timer).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onClick(v);
                }
            }
        });
        musicControl.findViewById(R.id.iv_play_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onClick(v);
                }
            }
        });
        musicControl.findViewById(R.id.iv_play_mode).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onClick(v);
                }
            }
        });
        // The more button is searched inside the title view rather than inside the song view as a
        // whole.
        songTitleView.findViewById(R.id.iv_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onClick(v);
                }
            }
        });
        // Registering the song view as a control component lets the controller pass it the wrapper
        // and its state and progress callbacks.
        addControlComponent(musicControl);
    }

    public void setOnPlayListener(OnClickListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Clearing the animation is delegated to the song view, which stops its cover rotation instead
     * of an animation on this controller.
     */
    @Override
    public final void clearAnimation() {
        musicControl.clearAnimation();
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        applyCutoutPadding();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        // Clearing the orientation listener stops device rotation from changing the screen mode
        // for this controller.
        mOrientationHelper.setOnOrientationChangeListener(null);
        // Hiding and then showing right after a new player is set makes the controls visible from
        // the start.
        mControlWrapper.hide();
        mControlWrapper.show();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onClick(View v) {
        // Ids not listed below fall through to playListener, so one listener handles every other
        // button.
        int id = v.getId();
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (id == R.id.iv_play) {
            togglePlay();
        } else if (id == R.id.back) {
            stopFullScreen();
        } else if (id == R.id.thumb) {
            // Tapping the thumbnail starts playback and enters fullscreen together.
            mControlWrapper.start();
            mControlWrapper.startFullScreen();
        } else if (id == R.id.iv_replay) {
            mControlWrapper.replay(true);
            mControlWrapper.startFullScreen();
        } else {
            if (playListener != null) {
                playListener.onClick(v);
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }
    @Override
    public final void toggleFullScreen() {
        // Without an activity the orientation cannot be changed, so the toggle is skipped.
        if (mActivity == null) {
            return;
        }
        // Only the landscape orientation switches back to portrait; every other value, including
        // reverse landscape, switches to landscape.
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Padding is recomputed because the requested orientation has just changed.
        applyCutoutPadding();
    }
}
