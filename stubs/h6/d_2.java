/*
 * Stand-in for the Logger library's Logger facade (com.orhanobut:logger, not on Maven Central), under the obfuscated
 * names the code uses: a(adapter) = addLogAdapter, b(message) = d(message), field a = the printer, whose
 * b(priority, message, args) = log. Each message goes to every adapter added.
 */
package h6;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import startup.AppLogAdapter;

public class d_2 {
    public static final Printer a = new Printer();

    public static void a(AppLogAdapter adapter) {
        a.adapters.add(adapter);
    }

    public static void b(String message) {
        a.b(Log.DEBUG, message);
    }

    public static class Printer {
        final List<AppLogAdapter> adapters = new ArrayList<>();

        public void b(int priority, String message, Object... args) {
            String text = args.length == 0 ? message : String.format(message, args);
            for (AppLogAdapter adapter : adapters) adapter.log(priority, null, text);
        }
    }
}
