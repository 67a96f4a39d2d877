/*
 * Stand-in for Google Mobile Ads' (pre-v20) banner AdView (play-services-ads is not on Maven Central). The stand-in
 * service never fills, so the banner stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No fill: nothing is shown. */
    public void loadAd(AdRequest request) {
        removeAllViews();
    }
}
