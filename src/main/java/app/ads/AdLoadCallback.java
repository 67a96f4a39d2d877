package app.ads;

import androidx.annotation.NonNull;

import com.melmemex.player.ad.BaseAdActivity;

import app.admob.AdLoadError;
import app.admob.fullscreen.FullScreenAd;
import app.admob.fullscreen.FullScreenAdLoadCallback;
import app.listener.AdCloseListener;
import logging.Logger;

public final class AdLoadCallback extends FullScreenAdLoadCallback {
  public final BaseAdActivity activity;
  public final AdCloseListener listener;

  public AdLoadCallback(BaseAdActivity activity, AdCloseListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * A failed load leaves the activity with no ad.
   */
  @Override
  public final void onAdFailedToLoad(@NonNull AdLoadError loadAdError) {
    activity.adManager = null;
  }

  /**
   * Throws ClassCastException if the loaded object is not a FullScreenAd. The ad is stored before
   * its callback is attached, and that callback closes through this listener.
   */
  @Override
  public final void onAdLoaded(@NonNull Object loadedAd) {
    FullScreenAd ad = (FullScreenAd) loadedAd;
    Logger.log("admob:onAdLoaded");
    activity.adManager = ad;
    ad.setContentCallback(new FullScreenAdCallback(this));
  }
}
