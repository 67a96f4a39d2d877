package app.media;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final CharSequence message;

    public ToastRunnable(Context context, CharSequence charSequence) {
        this.context = context;
        this.message = charSequence;
    }

    @Override
    public final void run() {
        Toast.makeText(context, message, 0).show();
    }
}
