/*
 * Sets up process-wide state when the application starts and keeps it in static fields that other
 * classes read. onCreate configures logging, starts the Mobile Ads SDK, creates an AppOpenManager
 * for this application and requests a native ad. It then stores the instance and the settingFile
 * preferences, makes the Ijk player factory the video view default, and publishes the current
 * theme's colour through SharedIntStore. These statics live as long as the process, so values set
 * here are seen by every later screen.
 */
package com.melmemex.player;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.melmemex.player.ad.AppOpenManager;

import appcontext.AppContextHolder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model2.ThemeBean;
import com.melmemex.player.po.DicModel;
import app.model2.VideoBean;

import startup.AdsInitListener;
import startup.InitializationListener;
import startup.NativeAdListener;
import startup.NativeAdLoadedListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.media.SharedIntStore;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class App extends Application {
    public static App instance;
    public static VideoView videoView;
    public static List<VideoBean> videoList = new ArrayList<>();
    public static List<VideoBean> filteredVideoList = new ArrayList<>();
    public static int selectedThemeIndex = 0;
    // the settings store that the pattern lock (SetPasswordActivity) and VideoListActivity read
    public static SharedPreferences preferences;
    public static HashMap<String, DicModel> dicModelMap = new HashMap<>();
    public static int videoListAdmobShouCount = 0;
    /**
     * Filled elsewhere; VideoListAdapter ad rows pick from this list by index modulo its size, so
     * an empty list just leaves ad rows blank.
     */
    public static ArrayList<NativeAd> nativeAds = new ArrayList<>();

    @Override
    public final void onCreate() {
        super.onCreate();
        // The configuration built here goes to AndroidLogAdapter first, before any of the other setup
        // steps in onCreate.
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(false);
        builder.methodCount(0);
        PrettyFormatStrategy configuration = builder.build();
        Logger.addLogAdapter(new AndroidLogAdapter(configuration));

        MobileAds.initialize(this, new AdsInitListener());

        // The constructor registers the manager for activity and process lifecycle callbacks, so
        // no reference needs to be kept here.
        new AppOpenManager(this);

        MobileAds.initialize(
                this,
                new InitializationListener());
        // A Throwable thrown while building or starting the native ad load is caught and ignored,
        // so start-up carries on.
        try{
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            adLoaderBuilder.forNativeAd(new NativeAdLoadedListener());
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions adOptions = videoOptionsBuilder.build();

            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(adOptions);
            NativeAdOptions option = adOptionsBuilder.build();
            adLoaderBuilder.withNativeAdOptions(option);
            adLoaderBuilder.withAdListener(new NativeAdListener());
            AdLoader adLoader = adLoaderBuilder.build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }catch (Throwable e){}


        // instance stays null until this line, after the ad setup above has run.
        instance = this;
        preferences = getSharedPreferences("settingFile", Context.MODE_PRIVATE);

        // Sets IjkPlayer as the player factory in the global VideoView configuration.
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(config);

        MultiDex.install(this);
        AppContextHolder.init(this);

        SharedPreferences sp = instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE);
        // key_theme defaults to 0, the first theme; a stored index outside the list returned by
        // createThemes makes get fail.
        int position = sp.getInt("key_theme", 0);
        List<ThemeBean> themes = ThemeBean.createThemes();
        ThemeBean theme = themes.get(position);
         // The resolved colour int is what the adapters later read from SharedIntStore.value for
         // highlights and tints.
         SharedIntStore.setValue(this.getResources().getColor(theme.themeColor));
    }
}
