// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent, not on Maven Central): page
// statistics are not sent anywhere, so both calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
