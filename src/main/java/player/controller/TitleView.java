/*
 * A dkplayer control component: its constructor inflates the title layout into itself, and the
 * controller then drives it through the IControlComponent callbacks. Only visibility is acted on:
 * titleContainer is shown or hidden, with the controller's animation when one is given. Play,
 * player, lock and progress changes are ignored. setOnClickTitleListener can be called any time
 * after construction and gives the four buttons one shared listener.
 */
package player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melmemex.player.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Title bar of the video screen: the title plus the background-audio (iv_head), share, play-list
 * and "more" buttons, whose clicks all go to one listener. It shows and hides with the controller.
 */
public final class TitleView extends FrameLayout implements IControlComponent {

    private final View titleContainer;

    private final TextView title;

    public TitleView(@NonNull Context context) {
        super(context);
        // attachToRoot true makes this view the parent, so the findViewById calls below find the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_title, this, true);
        titleContainer = findViewById(R.id.title_container);
        title = findViewById(R.id.tv_title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnClickTitleListener(View.OnClickListener listener) {
        // The listener receives the clicked view, so it has to tell the four buttons apart by id.
        int[] ids = {R.id.iv_head, R.id.iv_share, R.id.iv_play_list, R.id.iv_more};
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        titleContainer.setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            titleContainer.startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
