/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not on Maven Central), under the
 * name app/ads uses for the interstitial.
 */
package app.admob;

public abstract class AdContentCallback {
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
