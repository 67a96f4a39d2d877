/*
 * Shows a fading, full-screen splash with a progress bar while the app open ad may appear, then
 * opens MainActivity. Two paths lead there: SplashHandler, on any message while no app open ad is
 * showing, and onResumeFragments, after AppOpenManager reports a dismissed ad. SplashHandler
 * checks the static mainStarted flag so it does nothing once MainActivity has been started.
 * AppOpenManager reads the same flag to keep an ad that loads late from being shown.
 */
package com.melmemex.player.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melmemex.player.MainActivity;
import com.melmemex.player.R;

import app.ads.SplashProgressThread;

public class AdmobSplashActivity extends AppCompatActivity {
    public boolean shouldShowSplash = true;

    public static boolean mainStarted = false;

    public int counter = 0;
    public int progressCounter = 0;

    public View centerLayout;

    public ProgressBar progressBar;

    public SplashHandler splashHandler = new SplashHandler();

    /**
     * The message content is ignored. The launch is held back while AppOpenManager.isAdShowing is
     * true, so MainActivity does not open over a showing ad.
     */
    public class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!mainStarted && !AppOpenManager.isAdShowing) {
                mainStarted = true;
                startActivity(new Intent(AdmobSplashActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_admob_splash);
        centerLayout = findViewById(R.id.center_layout);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        centerLayout.startAnimation(animation);
        animation.setFillAfter(true);
        animation.setDuration(7000);
        // Reset because the flag is static and keeps its value from an earlier splash in the same
        // process.
        mainStarted = false;

        progressBar = findViewById(R.id.splash_progress);
        progressBar.setMax(840);
        SplashProgressThread progressThread = new SplashProgressThread(this);
        progressThread.start();

    }

    // Continues to the main activity once the app open ad has been dismissed
    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        if (AppOpenManager.adDismissed) {
            // Cleared first so a later resume does not start MainActivity again; mainStarted is
            // set so SplashHandler and AppOpenManager's onAdLoaded stand down.
            AppOpenManager.adDismissed = false;
            mainStarted = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }



}
