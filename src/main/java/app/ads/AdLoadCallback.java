package app.ads;

import androidx.annotation.NonNull;

import com.melmemex.player.ad.BaseAdActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.listener.AdCloseListener;
import logging.Logger;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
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
  public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    activity.adManager = null;
  }

  /**
   * Throws ClassCastException if the loaded object is not an InterstitialAd. The ad is stored before
   * its callback is attached, and that callback closes through this listener.
   */
  @Override
  public final void onAdLoaded(@NonNull Object loadedAd) {
    InterstitialAd ad = (InterstitialAd) loadedAd;
    Logger.log("admob:onAdLoaded");
    activity.adManager = ad;
    ad.setFullScreenContentCallback(new FullScreenAdCallback(this));
  }
}
