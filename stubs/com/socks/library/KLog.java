// Stand-in for KLog (com.github.ZhaoKaiQiang:KLog, JitPack only): logs to android.util.Log while enabled by init(true).
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(String tag, Object msg) {
        if (showLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
