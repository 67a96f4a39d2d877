package com.melmemex.player.ad;

/**
 * The legacy ad settings (banner type and interstitial spacing and caps) read by the private list
 * and SPCommon. The app has no settings server, so these are fixed values.
 */
public class adConfig {

    /** Interstitials shown so far by the legacy screens. */
    public static int chaHasShowCount = 1;

    public static int getBannerType() {
        return 2;
    }

    public static int getChaSpaceCount() {
        return 3;
    }

    public static int getChaAllCount() {
        return 10;
    }

    public static int getAdmobChaAllCount() {
        return 10;
    }

    public static int getVideoBackChaSpace() {
        return 3;
    }

    public static int getVideoBackStart() {
        return 1;
    }
}
