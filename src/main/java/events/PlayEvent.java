package events;

import app.model2.VideoBean;

/** Posted when a song starts (videoBean) or the player state changes (state). */
public class PlayEvent {
    public VideoBean videoBean;
    public int state;

    public PlayEvent(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public PlayEvent(int state) {
        this.state = state;
    }
}
