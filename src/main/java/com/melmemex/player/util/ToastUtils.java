/*
 * Toast helper overloads that differ in whether a Context is passed, whether the text is a string
 * resource or a literal, and whether the duration is short or long. Every path funnels into
 * showToast(Context, int, String), which builds and shows the toast. Resource ids are turned into
 * text through the given Context first. showToastOnUiThread lets a background thread post a short
 * toast through an Activity.
 */
package com.melmemex.player.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.melmemex.player.App;

/**
 * Toast帮助类
 */
public class ToastUtils {
    /**
     * Overloads without a Context use App.instance, so that field must be set
     * before they are called.
     */
    public static void showToast(int resID) {
        showToast(App.instance, Toast.LENGTH_SHORT, resID);
    }
    
    public static void showToast(String text) {
        showToast(App.instance, Toast.LENGTH_SHORT, text);
    }
    
    public static void showToast(Context ctx, int resID) {
        showToast(ctx, Toast.LENGTH_SHORT, resID);
    }
    
    public static void showToast(Context ctx, String text) {
        showToast(ctx, Toast.LENGTH_SHORT, text);
    }
    
    public static void showLongToast(Context ctx, int resID) {
        showToast(ctx, Toast.LENGTH_LONG, resID);
    }
    
    public static void showLongToast(int resID) {
        showToast(App.instance, Toast.LENGTH_LONG, resID);
    }
    
    public static void showLongToast(Context ctx, String text) {
        showToast(ctx, Toast.LENGTH_LONG, text);
    }
    
    public static void showLongToast(String text) {
        showToast(App.instance, Toast.LENGTH_LONG, text);
    }
    
    /**
     * The resource id is resolved with ctx.getString, so an unknown id throws
     * Resources.NotFoundException before any toast is made.
     */
    public static void showToast(Context ctx, int duration, int resID) {
        showToast(ctx, duration, ctx.getString(resID));
    }
    
    public static void showToast(final Context ctx, int duration, final String text) {
        // Toast.makeText needs a thread with a Looper; callers on other threads should use
        // showToastOnUiThread.
        Toast.makeText(ctx, text, duration).show();
    }
    
    public static void showToastOnUiThread(final Activity ctx, final String text) {
        // A null activity is silently ignored, and no toast appears.
        if(ctx != null) {
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(ctx, text);
                }
            });
        }
    }
}
