package startup;

import com.google.android.gms.ads.MobileAds;

import com.orhanobut.logger.Logger;

/**
 * Told when the ad service has started, for the second initialize call in App.onCreate.
 */
public class InitializationListener implements MobileAds.OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
        Logger.d("MobileAds initialization complete");
    }
}
