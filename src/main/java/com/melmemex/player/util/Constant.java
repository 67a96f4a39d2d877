/*
 * Holds app-wide constants: identifiers for the ad network and the backend, a test device id, a
 * 360 flag, and the key that the existing comment ties to service progress updates.
 */
package com.melmemex.player.util;

public class Constant {
    public static final String MOGO_ID = "YOUR_MOGO_ID";
    public static final String BMOB_APPLICATIONID = "YOUR_BMOB_APPLICATION_ID";
    public static final String BMOB_ADCONFIG_ID = "AHyL1117";
    /**
     * admob广告单元id
     */
    public static final String ADMOB_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    /**
     * Interstitial ids are kept apart from the banner id; SPCommon.StartBannerAd reads only
     * ADMOB_UNIT_ID.
     */
    public static final String ADMOB_CHA_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ADMOB_CHA_UNIT_ID_VIDEO_BACK = "YOUR_ADMOB_VIDEO_BACK_UNIT_ID";
    public static final String ADMOB_CHA_KAI_UNIT_ID = "YOUR_ADMOB_SPLASH_UNIT_ID";
    /**
     * 测试设备码
     */
    public static final String TEST_DEVICE = "YOUR_TEST_DEVICE_ID";

    /**
     * 是否是兼具360 ，360计数
     */
    public static final boolean is360 = true;


    /**
     * service进度条改变，更新界面
     */
    public static final String MEDIA_PROGRESS_CHANGE = "media.progress.change";
}
