/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not on Maven Central): the events
 * of an app-open or interstitial ad on screen.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
