// Stand-in for Vitamio's io.vov.vitamio.utils.Log (the Vitamio SDK is not on Maven Central): logs to android.util.Log.
package io.vov.vitamio.utils;

public final class Log {
    public static final String TAG = "Vitamio";

    public static void e(String msg, Object... args) {
        android.util.Log.e(TAG, args.length == 0 ? msg : String.format(msg, args));
    }
}
