package widget;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * Bottom bar of the video screen: play/pause, position, seek bar, duration and the full-screen
 * (orientation) button, as dkplayer-ui's VodControlView draws them.
 */
public class ExtraControlView extends VodControlView {

    public ExtraControlView(@NonNull Context context) {
        super(context);
    }
}
