/*
 * Stand-in for the Logger library's AndroidLogAdapter (com.orhanobut:logger, not on Maven Central): hands each
 * message to its format strategy (h6.f_2), which writes it to android.util.Log.
 */
package startup;

import h6.f_2;

public class AppLogAdapter {
    private final f_2 formatStrategy;

    public AppLogAdapter(f_2 formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
