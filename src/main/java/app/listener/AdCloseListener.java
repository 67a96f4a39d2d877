package app.listener;

/**
 * Told when a full-screen ad is closed (VideoActivity finishes then).
 */
public interface AdCloseListener {
    void onAdClosed();
}
