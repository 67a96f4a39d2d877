/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads is not on Maven Central): the callbacks of a banner,
 * interstitial or native ad load. The stand-in service only ever calls onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
