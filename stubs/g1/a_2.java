/*
 * Stand-in for Google Mobile Ads' AppOpenAd (play-services-ads is not on Maven Central), under the obfuscated names
 * AppOpenManager uses: static b(context, unitId, request, callback) = load, c(callback) = setFullScreenContentCallback,
 * d(activity) = show; a_3 = AppOpenAdLoadCallback (c = failed, f = loaded). The stand-in service never fills: each
 * load reports c(no fill) to the callback, posted to the main thread, so no instance is ever made.
 */
package g1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import e1.d_2;
import e1.f_2;
import e1.k_2;

public abstract class a_2 {

    public static class a_3 {
        public void c(k_2 loadAdError) {
        }

        public void f(Object ad) {
        }
    }

    public static void b(Context context, String adUnitId, f_2 request, final a_3 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.c(new k_2(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public abstract void c(d_2 callback);

    public abstract void d(Activity activity);
}
