/*
 * Stand-in for Google Mobile Ads' native AdLoader (play-services-ads is not on Maven Central), under the obfuscated
 * names App uses: e.a_2(context, unitId) is its builder (b = forNativeAd, d = withNativeAdOptions, c = withAdListener,
 * a = build), b(request) = loadAd. The stand-in service never fills: each load reports
 * onAdFailedToLoad(ERROR_CODE_NO_FILL) to the ad listener, posted to the main thread.
 */
package e1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import t1.b_2;
import t1.c_2;

public class e {
    private final AdListener adListener;

    e(a_2 builder) {
        adListener = builder.adListener;
    }

    public void b(f_2 request) {
        if (adListener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class a_2 {
        AdListener adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 b(b_2.OnNativeAdLoadedListener listener) {
            return this;
        }

        public a_2 d(c_2 options) {
            return this;
        }

        public a_2 c(AdListener listener) {
            adListener = listener;
            return this;
        }

        public e a() {
            return new e(this);
        }
    }
}
