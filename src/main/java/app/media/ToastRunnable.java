/*
 * When run, shows a short Toast with the stored context and message; ToastUtils posts it to the
 * main thread through MainHandler.
 */
package app.media;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final CharSequence message;

    public ToastRunnable(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
