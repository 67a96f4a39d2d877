package startup;

import com.melmemex.player.App;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps each native ad the loader delivers in App.nativeAds, from which the video list makes its ad rows.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        App.nativeAds.add(nativeAd);
    }
}
