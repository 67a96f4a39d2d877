/*
 * Stand-in for the Logger library's PrettyFormatStrategy (com.orhanobut:logger, not on Maven Central), under the
 * obfuscated names App uses: d() = newBuilder, a_2.c() = showThreadInfo(false), a_2.b() = methodCount(0),
 * a_2.a() = build. log() writes one message to android.util.Log.
 */
package h6;

import android.util.Log;

public class f_2 {
    final boolean showThreadInfo;
    final int methodCount;

    f_2(a_2 builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
    }

    public static a_2 d() {
        return new a_2();
    }

    public void log(int priority, String tag, String message) {
        StringBuilder text = new StringBuilder();
        if (showThreadInfo) text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (int i = 0; i < methodCount && i + 4 < trace.length; i++) text.append(trace[i + 4]).append('\n');
        Log.println(priority, tag != null ? tag : "PRETTY_LOGGER", text.append(message).toString());
    }

    public static class a_2 {
        boolean showThreadInfo = true;
        int methodCount = 2;

        public a_2 c() {
            showThreadInfo = false;
            return this;
        }

        public a_2 b() {
            methodCount = 0;
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }
}
