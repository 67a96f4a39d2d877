package startup;

import com.google.android.gms.ads.AdListener;

import com.orhanobut.logger.Logger;

/**
 * Events of the native ad loader started in App.onCreate.
 */
public class NativeAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.d("native ad failed to load: " + errorCode);
    }
}
