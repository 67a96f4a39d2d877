/*
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not on Maven Central), under the obfuscated name
 * App.nativeAds uses; it is the same ad as ads.AdItem. OnNativeAdLoadedListener is what an AdLoader (e1.e) hands
 * a loaded ad to; the stand-in service never fills, so it is never called.
 */
package t1;

import ads.AdItem;

public abstract class b_2 extends AdItem {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(b_2 nativeAd);
    }
}
