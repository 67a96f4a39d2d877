/*
 * Plays either one video or the app-wide video list in full screen. Around playback it adds a
 * controller stack, speed and scale choices, A-B repeat, a sleep-timer end mode and
 * picture-in-picture. handleExtras picks the list and start index from the launching Intent.
 * initData then counts starts for the interstitial ad, builds the controller components, wires the
 * listeners and calls playIndex, which every track change in this class goes through. State such
 * as mCurPlayIndex, mSpeedIndex, seekLimit and sleepTimerMode lives in public fields, so the click
 * listeners this activity passes itself to can read and change them. While in picture-in-picture,
 * a broadcast receiver turns the window's buttons into start, pause or replay.
 */
package com.melmemex.player.ui.home

import app.ads.AdLoadCallback
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.AdCloseListener
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.SpeedAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.dialog.VideoSpeedPopup
import com.melmemex.player.ui.base.BaseActivity
import player.controller.AudioBackgroundView
import player.controller.NightModeView
import player.controller.TitleView
import controller.VideoController
import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.activity_video.mVideoView
import app.video.listener.SpeedItemClickListener
import app.video.listener.VideoActivityClickListener
import app.video.listener.VideoOrAlbumClickListener
import logging.Logger
import app.model2.ModeBean
import app.model2.ThemeBean
import app.model2.VideoBean
import com.google.android.gms.ads.interstitial.InterstitialAd
import player.settings.SettingsPopup
import app.media.FileUtils
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import widget.ExtraControlView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import java.util.Timer
import kotlin.random.Random

/**
 * Requires API 26 because PictureInPictureParams and RemoteAction, used below, need it.
 */
@RequiresApi(Build.VERSION_CODES.O)
class VideoActivity : BaseActivity() {
    lateinit var mController: VideoController
    lateinit var mTitleView: TitleView
    lateinit var mCompleteView: CompleteView
    lateinit var bgView: AudioBackgroundView
    lateinit var nightView: NightModeView
    lateinit var mErrorView: ErrorView
    lateinit var morePopup: SettingsPopup
    /**
     * Sleep timer; it is cancelled when playback ends in sleep mode 5 and again in onDestroy.
     */
    var sleepTimerJob: Timer? = null
    /**
     * Non-null only while in picture-in-picture: it is registered on entering that mode and
     * unregistered on leaving it.
     */
    var pipReceiver: BroadcastReceiver? = null
    /**
     * Stays null if the Builder class can't be loaded; every use goes through ?. or sits inside a
     * try.
     */
    var pipParamsBuilder: PictureInPictureParams.Builder? = null
    /**
     * Position in mVideoList of the item playing; playIndex, playNext and the previous button all
     * move it.
     */
    var mCurPlayIndex = 0
    var mVideoList: List<VideoBean>? = null
    lateinit var scaleTypeNames: Array<String>
    var mTypeIndex = 0
    /**
     * Index into the speed list built for the speed popup; 2 is the 1x entry.
     */
    var mSpeedIndex = 2
    var mPlayEndAction = 0
    /**
     * A value of 5 means stop after the current item finishes; any other value lets mPlayEndAction
     * decide what follows.
     */
    var sleepTimerMode = 0
    /**
     * A-B repeat end point; 0 means unset and turns the check off.
     */
    var seekLimit = 0L
    /**
     * A-B repeat start point that playback jumps back to.
     */
    var seekPosition = 0L
    var seekEndRepeat = false
    var seekEnabled = false
    var pauseByUser = false
    lateinit var settingItems: List<ModeBean>
    var nightMode = false
    var mirrorMode = false

    /**
     * Finishes the activity if there is no list or the index is past its end. Otherwise it
     * releases the old player, loads the new URL and title, re-attaches the controller and starts
     * from the saved lastPlayPosition.
     */
    fun playIndex(index: Int) {
        if (mVideoList == null || (mVideoList!!.size <= index)) {
            finish()
            return
        }
        mCurPlayIndex = index
        val bean = mVideoList!![mCurPlayIndex]
        // Release comes first so the previous source and its state are dropped before the new URL
        // is set.
        mVideoView.release()
        mVideoView.setUrl(bean.url)
        mTitleView.setTitle(bean.title)
        // Attaching here as well brings the controller back after a track change made in
        // picture-in-picture, where it is set to null.
        mVideoView.setVideoController(mController)
        mVideoView.skipPositionWhenPlay(bean.lastPlayPosition)
        mVideoView.start()

    }


    /**
     * Builds the Intent for list mode. The start position travels as a String and is parsed back
     * with toInt in handleExtras; _bg_ turns on the audio background view.
     */
    object Launcher {
        /**
         * 启动Activity
         */
        @JvmStatic
        fun start(mContext: Context, position: Int, using_bg: Boolean) {
            val starter = Intent(mContext, VideoActivity::class.java)
            starter.putExtra("position", position.toString())
            starter.putExtra("_bg_", using_bg)
            mContext.startActivity(starter)
        }
    }


    /**
     * A single VideoBean under _video_ wins: it becomes a one-item list and mCurPlayIndex stays 0.
     * Otherwise the position and _bg_ extras are read and the shared App.videoList is played.
     */
    override fun handleExtras(bundle: Bundle?) {
        val video = bundle?.getSerializable("_video_")
        mVideoList = if (video != null) {
            mutableListOf(video as VideoBean)
        } else {
            mCurPlayIndex = bundle?.getString("position")?.toInt()!!
            usingBg = bundle!!.getBoolean("_bg_");
            App.videoList
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_video


    public override fun initData() {
        // Start counter kept across launches; it is 1 on the very first launch and is raised by
        // one on each call below.
        val count = App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE).getInt("player_start_count", 1)
        Logger.info("currentCount :$count")
        // Interstitial ad on the first start and on every third start
        if (count == 1 || count != 0 && count % 3 == 0) {
            Logger.info("start admob")
            // Passed to the load callback; when its onAdClosed runs, the activity finishes, so
            // closing the ad ends this screen.
            val adCloseListener = object : AdCloseListener {
                override fun onAdClosed() {
                    finish()
                }
            }
            Logger.debug("admob:loadAdmobInt")
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", AdRequest(AdRequest.Builder()), AdLoadCallback(this, adCloseListener))
        }
        val editor = App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE).edit()
        editor.putInt("player_start_count", count + 1)
        // commit writes synchronously, so the new count is stored before playback setup continues.
        editor.commit()
        settingItems = mutableListOf(
            ModeBean(getString(R.string.ab_repeat), R.mipmap.ic_play_setting1),
            ModeBean(getString(R.string.night_mode), R.mipmap.ic_play_setting2),
            ModeBean(getString(R.string.mirror_mode), R.mipmap.ic_play_setting3),
            ModeBean(getString(R.string.timer), R.mipmap.ic_play_setting4)
        )
        // Catching NoClassDefFoundError means a device lacking the class leaves pipParamsBuilder
        // null instead of crashing.
        try {
            pipParamsBuilder = PictureInPictureParams.Builder()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }
        // Toast labels for the scale types, indexed by mTypeIndex in the iv_type handler; the same
        // index is what goes to setScreenScaleType.
        scaleTypeNames = arrayOf(
            "default",
            "16-9",
            "4-3",
            "screen-match",
            "screen-original",
            "crop"
        )
        // Without a list there is nothing to play, so the listeners, controller and playback are
        // not set up.
        if (mVideoList == null) {
            return
        }
        // First state listener: it detaches the view on idle and picks what follows a finished
        // item. The listener added further down updates the picture-in-picture buttons.
        mVideoView.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    VideoView.STATE_IDLE -> {
                        // The view is removed only from a FrameLayout parent when the player goes
                        // idle; other parent types are left alone.
                        val parent = mVideoView?.parent
                        if (parent is FrameLayout) {
                            parent.removeView(mVideoView)
                        }
                    }
                    VideoView.STATE_PLAYBACK_COMPLETED -> {
                        // Sleep mode 5 cancels the timer and goes back through onBackPressed,
                        // which saves history and may show the ad, instead of starting another
                        // item.
                        if (sleepTimerMode == 5) {
                            sleepTimerJob?.cancel()
                            onBackPressed()
                        } else {
                            // 0: next, 1: repeat current, 2: random, 3: next
                            when (mPlayEndAction) {
                                0 -> {
                                    // Stops at the last item, since playNext does nothing there.
                                    playNext()
                                }
                                1 -> {
                                    playIndex(mCurPlayIndex)

                                }
                                2 -> {
                                    // Picks any index from 0 to size-1, so the same item can come
                                    // up again; with 4 items the range is 0..3.
                                    mCurPlayIndex = (0 until mVideoList!!.size).random(Random)
                                    playIndex(mCurPlayIndex)

                                }
                                3 -> {
                                    playNext()
                                }

                            }
                        }

                    }
                }
            }
        })
        // mController must exist before setVideoController, the progress listener and playIndex
        // below use it.
        mController = VideoController(this)
        nightView = NightModeView(this)
        mErrorView = ErrorView(this)
        mController.addControlComponent(mErrorView)
        mCompleteView = CompleteView(this)
        mController.addControlComponent(mCompleteView)
        mTitleView = TitleView(this)
        mController.addControlComponent(mTitleView)
        mController.addControlComponent(ExtraControlView(this))

        bgView = AudioBackgroundView(this)
        mController.addControlComponent(bgView)
        mController.addControlComponent(nightView)
        //根据屏幕方向自动进入/退出全屏
        mController.setEnableOrientation(true)
        mVideoView.setVideoController(mController)
        // A-B repeat: jump back to the start point once the end point is reached
        mController.setOnProgressChangeListener { progress: Int ->
            if (seekLimit.toInt() == 0 || !seekEnabled) {
                return@setOnProgressChangeListener
            } else if (progress >= seekLimit) {
                mVideoView.seekTo(seekPosition)
            }
        }
        // Both listeners get this activity, so its public fields and methods are reachable from
        // their code.
        mController.setOnPlayListener(VideoOrAlbumClickListener(0, this))
        mTitleView.setOnClickTitleListener(VideoActivityClickListener(this))

        mVideoView.startFullScreen()
        //播放指定的地址
        playIndex(mCurPlayIndex)
        val windowWidth = resources.displayMetrics.widthPixels
        // Second state listener, added alongside the one set above, keeps the picture-in-picture
        // button in step with playback: pause while playing, play while paused, replay after
        // completion. The type and request code passed match the receiver's cases 2, 1 and 3.
        mVideoView.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    VideoView.STATE_PLAYING -> {
                        //暂停广播
                        updatePipActions(R.drawable.dkplayer_ic_action_pause, 2, 2, "暂停")
                    }
                    VideoView.STATE_PAUSED -> {
                        //播放广播
                        updatePipActions(R.drawable.dkplayer_ic_action_play_arrow, 1, 1, "播放")
                    }
                    VideoView.STATE_PLAYBACK_COMPLETED -> {
                        //重新播放广播
                        updatePipActions(R.drawable.dkplayer_ic_action_replay, 3, 3, "重新播放")
                    }
                }
            }
        })
        // When _bg_ is true, the audio background view shows and its cover rotates; the small
        // button later hides it and stops the animation.
        if (usingBg)
        {
            bgView.visibility = View.VISIBLE
            bgView.coverImage.startAnimation(bgView.rotateAnimation);


        }




    }


    /**
     * Moves on only if a next item exists, so playback simply ends at the last one; with 5 items,
     * index 4 stays 4.
     */
    fun playNext() {
        if (mCurPlayIndex + 1 < mVideoList!!.size) {
            playIndex(++mCurPlayIndex)
        }
    }
    /**
     * Set from the _bg_ extra in handleExtras; it stays false on the single-video path.
     */
    var usingBg: Boolean = false

    /**
     * Left empty, so theme changes cause no work here.
     */
    override fun onThemeChanged(themeBean: ThemeBean) {}
    /**
     * Handles the controller's buttons by view id; unknown ids and a null view fall into the empty
     * else.
     */
    fun onControlClick(v: View?) {
        when (v?.id) {
            R.id.iv_next -> {
                playNext()
                return
            }
            R.id.iv_last -> {
                // Previous stops at index 0, so the index never goes below zero here.
                if (mCurPlayIndex > 0) {
                    playIndex(--mCurPlayIndex)
                }
                return
            }

            R.id.voice -> {

                // Toggles mute, then makes the mute button's selected state match the new value.
                mVideoView.isMute = !mVideoView.isMute
                if (mVideoView.isMute) {
                    mController.muteView.isSelected = true
                } else {
                    mController.muteView.isSelected = false
                }
                return
            }
            // Picture-in-picture: the audio background is hidden first, then 16:9 mode is
            // requested. Any Throwable, including one from a null pipParamsBuilder, ends in the
            // not allow toast.
            R.id.small -> {
                bgView.visibility= View.GONE
                bgView.coverImage.clearAnimation()
                val aspectRatio = Rational(16, 9)
                try {
                    pipParamsBuilder?.setAspectRatio(aspectRatio)?.build()
                    val pipParams: PictureInPictureParams?=pipParamsBuilder?.build()
                    enterPictureInPictureMode(pipParams!!)





                } catch (e: Throwable) {
                    showToast(this, "not allow")
                }

                return
            }
            R.id.iv_speed -> {
                // Six speeds with 1x at index 2. mSpeedIndex starts at 2, so 1x is selected at
                // first.
                val speedRatio = listOf(0.5f,0.75f,1f,1.25f,1.75f,2f)
                // The popup lists the speeds, marks mSpeedIndex as selected, and hands clicks to
                // SpeedItemClickListener along with the same speed list.
                val popup = VideoSpeedPopup(appContext)
                popup.showPopupWindow()
                val rv: RecyclerView = popup.findViewById(R.id.recycler_view)
                rv.layoutManager = LinearLayoutManager(appContext)
                @Suppress("UNCHECKED_CAST")
                val adapter = SpeedAdapter(speedRatio as MutableList<Float>)
                rv.adapter = adapter
                // 依据当前视频播放速度 设置选中按钮
                adapter.selectedPosition = mSpeedIndex
                adapter.notifyDataSetChanged()
                adapter.onItemClickListener=SpeedItemClickListener(popup,this,speedRatio)
            }
            R.id.iv_type ->{
                // Cycles through every scaleTypeNames entry, then back to 0.
                mTypeIndex+=1
                if (mTypeIndex ==scaleTypeNames.size) mTypeIndex=0
                mVideoView.setScreenScaleType(mTypeIndex)
                showToast(
                    this,scaleTypeNames[mTypeIndex])
                return
            }

            else -> {}
        }
    }



    /**
     * In landscape, back only turns the screen to portrait. Otherwise the current item's URL and
     * position are saved to history with the current time. If adManager then holds an
     * interstitial, it is shown and super.onBackPressed is skipped; if not, the activity closes
     * normally.
     */
    override fun onBackPressed() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            VideoDatabase.getInstance().videoDao()
                .setHistory(0, mVideoList?.get(mCurPlayIndex)?.url, System.currentTimeMillis(), mVideoView.currentPosition.toInt())
            val adM: InterstitialAd? = adManager
            if (adM != null) {
                adM?.show(this) ?: Logger.debug("The interstitial ad wasn't ready yet.")
            } else {
                super.onBackPressed()
            }

        }
    }

    /**
     * Stops the sleep timer and frees the player when the activity goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        sleepTimerJob?.cancel()
        mVideoView.release()
    }
    /**
     * Shares the file at the current item's URL.
     */
    fun shareCurrent(){
        FileUtils.shareFile(appContext,mVideoList?.get(mCurPlayIndex)?.url)
    }


















    /**
     * Entering the mode removes the controller, lets the view wrap its content and registers a
     * receiver for the media_control broadcasts sent by the window's buttons. Leaving unregisters
     * it and puts the controller back. An unknown control_type does nothing.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            mVideoView.setVideoController(null)
            mVideoView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            pipReceiver = object : BroadcastReceiver() {
                public override fun onReceive(context: Context, intent: Intent) {
                    if ("media_control" != intent.action) return
                    when (intent.getIntExtra("control_type", 0)) {
                        1 -> {
                            mVideoView.start()
                            return
                        }
                        2 -> {
                            mVideoView.pause()
                            return
                        }
                        3 -> {
                            mVideoView.replay(true)
                            return
                        }
                        else -> {
                        }
                    }
                }
            }
            // Registered only here, so the buttons' broadcasts are handled just while the window
            // is in picture-in-picture.
            registerReceiver(pipReceiver, IntentFilter("media_control"))
        } else {
            unregisterReceiver(pipReceiver)
            pipReceiver = null
            mVideoView.setVideoController(mController)
            mVideoView.requestLayout()

        }
    }

    /**
     * Playback resumes here and pauses in onStop rather than onPause, so it keeps playing in
     * picture-in-picture, where the activity is paused but still visible.
     */
    override fun onResume() {
        super.onResume()
        mVideoView.resume()
    }

    override fun onStop() {
        super.onStop()
        mVideoView.pause()
    }
  /**
   * Returning false opts this screen out of theme application.
   */
  public  override fun shouldApplyTheme(): Boolean {
       return false;
   }
    /**
     * Replaces the picture-in-picture actions with a single button. type goes into the
     * control_type extra that the receiver switches on, and code is the request code, so play,
     * pause and replay each get their own PendingIntent. iconId and title make up the
     * RemoteAction. Any error, such as a missing builder, is caught and ignored.
     */
    fun updatePipActions(@DrawableRes iconId: Int, type: Int, code: Int, title: String) {
        try {
            val actions = ArrayList<RemoteAction>()
            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
            // there.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The action string matches the IntentFilter registered on entering
            // picture-in-picture; the package keeps the broadcast inside this app.
            val intent = Intent("media_control").setPackage(packageName).putExtra("control_type", type)
            val pendingIntent = PendingIntent
                .getBroadcast(
                    this,
                    code,
                    intent,
                    flag
                )
            val icon = Icon.createWithResource(this, iconId)
            actions.add(RemoteAction(icon, title, title, pendingIntent))
            pipParamsBuilder?.setActions(actions)
            setPictureInPictureParams(pipParamsBuilder?.build()!!)
        } catch (e: Throwable) {
        }
    }

}
