/*
 * Each version's saved path lives in the private settingFile preferences under "app_path_" +
 * versionName; a version never saved reads back as an empty string.
 */
package com.melmemex.player.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melmemex.player.App;

/** Where each downloaded app version was saved. */
public class SharePrefrenceUtils {

    /**
     * App.instance must be set before any call, since it is dereferenced here.
     */
    private static SharedPreferences preferences() {
        return App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE);
    }

    public static String getAppNativePath(String versionName) {
        return preferences().getString("app_path_" + versionName, "");
    }

    public static void saveDownAppInfo(String versionName, String path) {
        // apply() writes to disk in the background, but later reads see the new value at once.
        preferences().edit().putString("app_path_" + versionName, path).apply();
    }
}
