package app.media;

import android.content.Context;
import android.text.TextUtils;

public class ToastUtils {
    public static void showToast(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return;
        }
        MainHandler.post(new ToastRunnable(context, str));
    }

    public static void showToastText(Context context, CharSequence charSequence) {
        if (context != null && !TextUtils.isEmpty(charSequence)) {
            MainHandler.post(new ToastRunnable(context, charSequence));
        }
    }
}
