package startup;

import com.melmemex.player.App;

import t1.b_2;

/**
 * Keeps each native ad the loader delivers in App.nativeAds, from which the video list makes its ad rows.
 */
public class NativeAdLoadedListener implements b_2.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(b_2 nativeAd) {
        App.nativeAds.add(nativeAd);
    }
}
