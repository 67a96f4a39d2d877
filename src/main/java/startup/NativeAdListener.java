package startup;

import com.google.android.gms.ads.AdListener;

import h6.d_2;

/**
 * Events of the native ad loader started in App.onCreate.
 */
public class NativeAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        d_2.b("native ad failed to load: " + errorCode);
    }
}
