package app.ads;

import android.widget.ProgressBar;

import com.melmemex.player.ad.AdmobSplashActivity;

/**
 * Updates the progress on ui thread.
 */
public final class SplashProgressUpdater implements Runnable {

  public final AdmobSplashActivity activity;
  public final int progress;

  /**
   * Instantiates a new splash progress updater.
   *
   * @param activity the activity
   * @param progress the progress
   */
  public SplashProgressUpdater(AdmobSplashActivity activity, int progress) {
    this.activity = activity;
    this.progress = progress;
  }

  /**
   * Runs on the UI thread. The bar may not be set when this runs, so a null bar is skipped.
   */
  @Override
  public final void run() {
    ProgressBar progressBar = activity.progressBar;
    if (progressBar != null) {
      progressBar.setProgress(progress);
    }
  }
}
