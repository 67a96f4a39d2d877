/*
 * Stand-in for Google Mobile Ads' loaded InterstitialAd (play-services-ads is not on Maven Central), under the name
 * app/ads uses; it is the same ad as p1.a_2. The stand-in service never fills, so no instance is ever made.
 */
package app.admob.fullscreen;

import app.admob.AdContentCallback;

public abstract class FullScreenAd extends p1.a_2 {
    public abstract void setContentCallback(AdContentCallback callback);
}
