/*
 * Both methods ignore a null context or an empty message. Otherwise they post a ToastRunnable
 * through MainHandler, so callers on any thread get the toast shown on the main thread.
 */
package app.media;

import android.content.Context;
import android.text.TextUtils;

public class ToastUtils {
    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        MainHandler.post(new ToastRunnable(context, message));
    }

    public static void showToastText(Context context, CharSequence message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            MainHandler.post(new ToastRunnable(context, message));
        }
    }
}
