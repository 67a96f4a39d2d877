package app.state;

import androidx.annotation.NonNull;

/**
 * Readiness state.
 */
public enum ReadyState {
    /**
     * Indicates that it isn't ready.
     */
    @NonNull NOT_READY,

    /**
     * Indicates that it is ready.
     */
    @NonNull READY;
}
