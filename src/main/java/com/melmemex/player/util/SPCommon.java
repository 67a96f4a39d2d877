/*
 * Static helpers for the player app: debug-gated and always-on logging, toasts, an AdMob banner,
 * ad-policy checks, a dated string, a locale check, a running-task check, a loading dialog and an
 * intent-resolution check. Every method is stateless and independent. Each one takes its Context
 * or Activity from the caller, except the log overloads, which read App.instance.
 */
package com.melmemex.player.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melmemex.player.App;
import com.melmemex.player.R;
import com.melmemex.player.ad.adConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SPCommon {
    /**
     * TAG
     */
    public static final String TAG = "oplayer";

    //获取是否是debug模式
    public static boolean isApkDebugable(Context context) {
        // Always false, so the two log overloads that check it never print.
        return false;
    }

    /**
     * log
     *
     * @param msg msg
     */
    public static void log(String msg) {
        if (isApkDebugable(App.instance)) {
            Log.d(TAG, "----->" + msg);
        }
    }

    /**
     * log
     *
     * @param msg msg
     */
    public static void log(String tag, String msg) {
        if (isApkDebugable(App.instance)) {
            Log.d(tag, "----->" + msg);
        }
    }

    /**
     * log
     *
     * @param msg msg
     */
    public static void log(String tag, int msg) {
        // The int and boolean overloads skip the debug check. They always log under TAG and put
        // the caller's tag into the message text.
        Log.d(TAG, tag + "----->" + msg);
    }

    /**
     * log
     *
     * @param msg msg
     */
    public static void log(String tag, boolean msg) {
        Log.d(TAG, tag + "----->" + msg);
    }

    /**
     * toast
     *
     * @param ctx
     * @param resId
     */
    public static void showToast(Context ctx, String resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * toast
     *
     * @param ctx
     * @param resId
     */
    public static void showToast(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 广告类型number
     */
    public static final int AD_BANNER_ADMOB = 2;
    /**
     * AD_NULL (3) is the value that showAdmobBanner compares against adConfig's banner type.
     */
    public static final int AD_NULL = 3;

    /***
     * 开启底边横图广告
     *
     * @param activity
     */
    public static void StartBannerAd(Activity activity) {
        //admob
        RelativeLayout adView = (RelativeLayout) activity.findViewById(R.id.adView);
        // The activity's layout must contain a RelativeLayout with id adView; otherwise
        // findViewById returns null and this line throws.
        adView.setVisibility(View.VISIBLE);
        AdView admobView = new AdView(activity);
        admobView.setAdUnitId(Constant.ADMOB_UNIT_ID);
        admobView.setAdSize(AdSize.BANNER);
        // A new AdView is added on each call, so calling twice stacks two banners in the same
        // container.
        adView.addView(admobView);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobView.loadAd(adRequest);
    }

    public static boolean showAdmobBanner() {
        int bannerType = adConfig.getBannerType();
        // Returns true only when adConfig reports 3 (AD_NULL); a type of 2 (AD_BANNER_ADMOB) gives
        // false.
        return bannerType == AD_NULL;
    }

    /**
     * current time "yyyy-MM-dd"
     *
     * @return
     */
    public static String getCurrentTime2() {
        Date date = new Date();
        String time;
        // Uses the default locale and produces a ten-character, zero-padded year-month-day string;
        // a new formatter is built on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        time = formatter.format(date);
        return time;
    }

    public static boolean canShowAd() {
        return true;
    }

    public static boolean canShowCha() {
        return true;
    }

    /**
     * 是否是中文环境
     *
     * @param contex
     * @return
     */
    public static boolean isZh(Context contex) {
        Locale locale = contex.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // contains rather than equals, so any language code holding "zh" counts as Chinese.
        if (language.contains("zh"))
            return true;
        else
            return false;
    }

    public static boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every task the caller may see; the result is true when any
        // task's base activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo info : list) {
            if (ctx.getPackageName().equalsIgnoreCase(info.baseActivity.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    public static SweetAlertDialog showLoadingDialog(Context context) {
        SweetAlertDialog sweetProgressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        sweetProgressDialog.setTitleText(context.getResources().getString(R.string.wait));

        // The dialog is already showing on return, and the caller must dismiss the returned
        // instance.
        sweetProgressDialog.show();
        return sweetProgressDialog;
    }

    /**
     * 判断Intent是否可用
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity accepts the intent under MATCH_DEFAULT_ONLY, which lets
        // callers avoid an ActivityNotFoundException from startActivity.
        return list.size() > 0;
    }
}
