/*
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not on Maven Central), under the name NativeAdBinder
 * uses: the assets of one native ad. t1.b_2, the type App.nativeAds holds, is this same ad. The stand-in service
 * never fills, so no instance is ever made.
 */
package ads;

import android.graphics.drawable.Drawable;

public abstract class AdItem {

    /** NativeAd.Image. */
    public static class Image {
        public Drawable drawable;
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();
}
