/*
 * Makes one Handler on the main looper on first use, under a class lock so that concurrent first
 * calls share it, and posts runnables to it with no delay.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static volatile Handler mainHandler;

    public static void post(Runnable runnable) {
        Handler handler;
        synchronized (MainHandler.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.postDelayed(runnable, 0L);
    }
}
