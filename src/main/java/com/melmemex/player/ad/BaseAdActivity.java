/*
 * Activity base class with an interstitial ad slot, adManager, and a NONE constant of zero.
 */
package com.melmemex.player.ad;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class BaseAdActivity extends AppCompatActivity {
    public InterstitialAd adManager;

    public final static int NONE = 0;

}
