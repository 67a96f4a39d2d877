/*
 * Loads and shows an app open ad each time the process comes to the foreground. The constructor
 * registers for activity callbacks, which keep currentActivity pointing at the latest started or
 * resumed activity, and for process lifecycle events, where onStart shows a cached ad or fetches a
 * new one. A loaded ad is kept with its load time and counts as available for four hours. If it
 * loads while the splash has not yet opened MainActivity, it is shown at once. The static flags
 * isAdShowing and adDismissed tell AdmobSplashActivity the ad's state.
 */
package com.melmemex.player.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melmemex.player.App;

import counter.Counter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.orhanobut.logger.Logger;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd.AppOpenAdLoadCallback fullScreenCallback;
    public AppOpenAd appOpenAd = null;
    public static boolean isAdShowing = false;
    public static boolean adDismissed = false;
    public static boolean loadFailed = false;

    /**
     * Milliseconds from Date.getTime at load; 0 until the first ad loads.
     */
    public long loadTime = 0;

    public final App application;
    /**
     * Set to null whenever any activity is destroyed, until the next one starts or resumes;
     * showAdIfAvailable shows the ad on it.
     */
    public Activity currentActivity;

    public AppOpenManager(App application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Request an ad. */
    public final void fetchAd() {
        Logger.d("fetchAd");

        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is built for each request; it writes appOpenAd and loadTime on the outer
        // manager.
        fullScreenCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Only the flag is set and no retry is scheduled, so the next attempt
                        // comes from the next onStart.
                        loadFailed = true;
                        Logger.e("--> onAppOpenAdFailedToLoad = " + loadAdError.toString());
                    }

                    @Override
                    public void onAdLoaded(@NonNull Object ad) {
                        // Called when an app open ad has loaded.
                        Logger.d("onAdLoaded");
                        AppOpenManager.this.appOpenAd = (AppOpenAd) ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();

                        // An ad that arrives after MainActivity was started is kept for the next
                        // foreground instead of interrupting.
                        if (!AdmobSplashActivity.mainStarted) {
                            showAdIfAvailable();
                        }
                    }
                };
        AdRequest request = new AdRequest(new AdRequest.Builder());
        AppOpenAd.load(
        this.application, "YOUR_OPEN_AD_UNIT_ID", request, fullScreenCallback);
        Logger.d("fetchAd AppOpen");
    }

    // Check if ad exists and was loaded less than four hours ago.
    public final boolean isAdAvailable() {
        // Example: an ad loaded at time T is available at T + 14,399,999 ms and not at T +
        // 14,400,000 ms; a null ad is never available.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    // Shows the ad if one isn't already showing.
    public final boolean showAdIfAvailable() {
        // A Counter value of 6 passes and 7 returns false before availability is even checked.
        boolean shouldShowAppOpen = Counter.get() <= 6;

        if (!shouldShowAppOpen) return false;
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isAdShowing && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isAdShowing = false;
                            // adDismissed is what AdmobSplashActivity.onResumeFragments waits for
                            // before going on to MainActivity.
                            adDismissed = true;
                            // appOpenAd was just cleared, so fetchAd does not return early and
                            // preloads the next ad.
                            fetchAd();
                        }

                            @Override
                        public void onAdFailedToShowFullScreenContent() {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isAdShowing = true;
                            adDismissed = false;
                            Logger.d("show open");

                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

            // true means show was requested; isAdShowing turns true only later, in
            // onAdShowedFullScreenContent.
            return true;
        } else {
            return false;
        }
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.d("on start");
        // Cleared on every foreground so a dismissal from an earlier session is not acted on by
        // the splash.
        adDismissed = false;
        // When nothing is shown (Counter limit, ad already showing, or no fresh ad) a fetch
        // starts; fetchAd returns at once if a fresh ad is already held.
        if (!showAdIfAvailable()) {
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
