/*
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (play-services-ads is not on Maven Central), under the
 * name app/ads uses.
 */
package app.admob.fullscreen;

import app.admob.AdLoadError;

public abstract class FullScreenAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
