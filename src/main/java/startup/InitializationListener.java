package startup;

import com.google.android.gms.ads.MobileAds;

import h6.d_2;

/**
 * Told when the ad service has started, for the second initialize call in App.onCreate.
 */
public class InitializationListener implements MobileAds.OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
        d_2.b("MobileAds initialization complete");
    }
}
