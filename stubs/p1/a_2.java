/*
 * Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not on Maven Central), under the obfuscated
 * names VideoActivity uses: static b(context, unitId, request, callback) = load, e(activity) = show. The stand-in
 * service never fills: each load reports onAdFailedToLoad(no fill) to the callback, posted to the main thread, so no
 * instance is ever made.
 */
package p1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import app.admob.AdLoadError;
import app.admob.fullscreen.FullScreenAdLoadCallback;
import e1.f_2;

public abstract class a_2 {

    public static void b(Context context, String adUnitId, f_2 request, final FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new AdLoadError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public abstract void e(Activity activity);
}
