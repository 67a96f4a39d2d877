/*
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not on Maven Central): the assets of one native ad.
 * OnNativeAdLoadedListener is what an AdLoader hands a loaded ad to. The stand-in service never fills, so no
 * instance is ever made and the listener is never called.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();
}
