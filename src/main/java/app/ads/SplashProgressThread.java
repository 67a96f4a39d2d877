/*
 * Background loop that bumps a counter every 30 ms, sets progress to counter times 4 and posts it
 * to the UI thread. It stops when progress reaches the bar's max, when the splash flag is cleared
 * or when the app-open load has failed.
 */
package app.ads;

import com.melmemex.player.ad.AdmobSplashActivity;
import com.melmemex.player.ad.AppOpenManager;

/**
 * Advances the splash progress bar and notifies the splash handler when it is done.
 */
public final class SplashProgressThread extends Thread {

  public final AdmobSplashActivity activity;

  public SplashProgressThread(AdmobSplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    super.run();
    // Makes sure the splash handler gets message 0 once, either at the failure break or after the
    // loop.
    boolean sent = false;
    while (activity.shouldShowSplash) {
      try {
        activity.counter++;
        sleep(30);
        // For example, counter 25 gives progress 100, and once that reaches getMax() the else
        // branch ends the loop.
        activity.progressCounter = activity.counter * 4;
        if (activity.progressCounter < activity.progressBar.getMax()) {
          activity.runOnUiThread(new SplashProgressUpdater(activity, activity.progressCounter));
          if (AppOpenManager.loadFailed) {
            activity.splashHandler.sendEmptyMessage(0);
            sent = true;
            break;
          }
        } else {
          activity.shouldShowSplash = false;
          activity.runOnUiThread(new SplashProgressUpdater(activity, 840));
        }
      } catch (InterruptedException ignored) {
      }
    }
    if (!sent) {
      activity.splashHandler.sendEmptyMessage(0);
    }
  }
}
