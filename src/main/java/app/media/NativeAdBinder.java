/*
 * Binds a NativeAd to a NativeAdView layout. Child views are found by resource id and assigned as
 * the media, icon, headline, body and call-to-action views, then filled from the ad. The ad is
 * registered with setNativeAd as the last step. Media and icon views may be missing from the
 * layout; the others are used without null checks. Any throwable raised while binding is caught
 * and dropped, and when that happens before the last step the ad is never registered.
 */
package app.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melmemex.player.R;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdBinder {
    public static void bindNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        try {
            MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
            if (mediaView != null) {
                nativeAdView.setMediaView(mediaView);
                // Images that the media view adds later get adjustViewBounds, so their bounds
                // follow the image's aspect ratio.
                mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public final void onChildViewAdded(View parent, View child) {
                        if (child instanceof ImageView) {
                            ((ImageView) child).setAdjustViewBounds(true);
                        }
                    }

                    @Override
                    public final void onChildViewRemoved(View parent, View child) {
                    }
                });
            }
            if (nativeAdView.findViewById(R.id.ad_app_icon) != null) {
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            }
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));

            // A missing call to action hides the button with INVISIBLE, which keeps its space in
            // the layout. A missing icon uses GONE, which frees that space.
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                if (nativeAdView.getIconView() != null) {
                    nativeAdView.getIconView().setVisibility(View.GONE);
                }
            } else if (nativeAdView.getIconView() != null) {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // With a null headline, the headline view keeps whatever text it already had.
            if (nativeAd.getHeadline() != null) {
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
            if (nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            }
            // Registration comes last, after every asset view is assigned and filled.
            nativeAdView.setNativeAd(nativeAd);
        } catch (Throwable th) {
        }
    }
}
