/*
 * Static helpers that write to logcat under one tag, at debug level except for info.
 */
package logging;

import android.util.Log;

/** Debug logging to logcat. */
public final class Logger {
    private static final String TAG = "player";

    public static void log(Object message) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
