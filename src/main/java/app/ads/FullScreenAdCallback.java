/*
 * Handles full-screen events of a loaded interstitial, reaching the activity and close listener
 * through the AdLoadCallback that created it. Showing clears the activity's stored ad, dismissal
 * notifies the listener, and a click is counted before it is logged.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import logging.Logger;
import app.tracking.AdClickTracker;

public final class FullScreenAdCallback extends FullScreenContentCallback {
  public final AdLoadCallback adLoadCallback;

  public FullScreenAdCallback(AdLoadCallback adLoadCallback) {
    this.adLoadCallback = adLoadCallback;
  }

  @Override
  public final void onAdFailedToShowFullScreenContent() {
    Logger.log("onAdFailedToShowFullScreenContent");
  }

  @Override
  public final void onAdShowedFullScreenContent() {
    // Once shown, the activity no longer holds this ad.
    adLoadCallback.activity.adManager = null;
    Logger.log("onAdShowedFullScreenContent");
  }

  @Override
  public final void onAdDismissedFullScreenContent() {
    Logger.log("onAdDismissedFullScreenContent");
    // The listener may be null, and this check keeps dismissal from throwing.
    if (adLoadCallback.listener != null) {
      adLoadCallback.listener.onAdClosed();
    }
  }

  @Override
  public final void onAdClicked() {
    AdClickTracker.trackClick();
    Logger.log("onAdClicked");
  }

  @Override
  public final void onAdImpression() {
    Logger.log("onAdImpression");
  }
}
