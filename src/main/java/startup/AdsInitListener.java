package startup;

import com.google.android.gms.ads.MobileAds;

import com.orhanobut.logger.Logger;

/**
 * Told when the ad service has started (App.onCreate).
 */
public class AdsInitListener implements MobileAds.OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
        Logger.d("MobileAds initialized");
    }
}
