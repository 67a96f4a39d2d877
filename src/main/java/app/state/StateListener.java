package app.state;

import androidx.annotation.NonNull;

/**
 * Listener for state changes.
 */
public interface StateListener {

    /**
     * Called when the state changes.
     *
     * @param readyState the state change
     */
    void onStateChanged(@NonNull ReadyState readyState);
}
