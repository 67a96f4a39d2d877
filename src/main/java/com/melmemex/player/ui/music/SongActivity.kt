/*
 * Plays audio items through one VideoView kept in App and shared by every instance of this screen.
 * Launcher builds the intent, and handleExtras picks the list and starting index: a single
 * serialized item, the list already playing, or App.filteredVideoList. initData builds the shared
 * player and controller once, wires this screen's listeners onto them, then either starts playback
 * or restores the running item, and moves the shared view into this layout. playAt is the one path
 * that loads an item; it stores the list and index in the companion so the screen can reopen on
 * them. The play mode index lives in App.selectedThemeIndex and cycles 0 to 3.
 */
package com.melmemex.player.ui.music

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import org.greenrobot.eventbus.EventBus
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.weiget.SongTitleView
import player.controller.MusicControlView
import events.PlayEvent
import app.crypto.ImageLoader
import app.video.listener.NavClickListener
import app.video.listener.PlayerControlClickListener
import app.video.listener.SelectToggleListener
import app.media.ToastUtils
import app.model2.ThemeBean
import app.model2.VideoBean
import app.music.listeners.PlayStateChangeListener
import java.util.Timer
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class SongActivity : BaseActivity() {
    object Launcher {
        fun start(
            mContext: Context,
            position: Int,
            isCurrent: Boolean,
        ) {
            val intent = Intent(mContext, SongActivity::class.java)
            // The position travels as a string and handleExtras parses it back with toInt, so both
            // sides must keep this form.
            intent.putExtra(KEY_POSITION, position.toString())
            intent.putExtra(KEY_IS_CURRENT, isCurrent)
            mContext.startActivity(intent)
        }
    }

    companion object {
        private const val KEY_POSITION = "position"
        private const val KEY_IS_CURRENT = "is_current"
        private const val DEFAULT_INDEX = 0
        // The controller built with the shared player, and the list and index that play now (the
        // bottom bar reopens the screen on them).
        var controller: MusicControlView? = null
        var playingList: List<VideoBean>? = null
        var playingIndex = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_song
    }

    var currentIndex: Int = 0
    var videoList: List<VideoBean>? = null
    private var isCurrent: Boolean = false
    private lateinit var mTitleView: SongTitleView
    lateinit var mController: MusicControlView
    private var likeView: ImageView? = null
    private lateinit var modeView: ImageView
    /**
     * Indexed by App.selectedThemeIndex, which toggleMode keeps in 0..3, so this list and
     * modeStrList both need four entries in the same order.
     */
    val modeIcons = mutableListOf(
        R.mipmap.ic_play_mode1,
        R.mipmap.ic_play_mode2,
        R.mipmap.ic_play_mode3,
        R.mipmap.ic_play_mode4,
    )
    private lateinit var modeStrList: List<String>
    var sleepTimerIndex: Int = 0
    var speedIndex: Int = 2

    var sleepTimer: Timer? = null

    override fun handleExtras(extras: Bundle?) {
        // A null bundle throws at the !!, so this screen needs extras; a missing flag reads as
        // false and the position is then required.
        isCurrent = extras?.getBoolean(KEY_IS_CURRENT)!!
        if (!isCurrent) {
            currentIndex = extras.getString(KEY_POSITION)?.toInt()!!
        }
        // A serialized item in the extras wins over both other sources and plays alone as a
        // one-item list.
        val bean = extras.getSerializable("_video_") as VideoBean?
        videoList =
            if (bean != null) mutableListOf(bean) else if (isCurrent) {
                // Reopening the current item resumes from the list and index that playAt last
                // stored.
                currentIndex = playingIndex
                playingList
            } else {
                currentIndex = extras.getString(KEY_POSITION)?.toInt()!!
                App.filteredVideoList
            }
    }

    override fun onThemeChanged(themeBean: ThemeBean) {
    }

    override fun shouldApplyTheme(): Boolean {
        return true
    }

    /**
     * Holds views found by id, so ll_bg is looked up once per screen.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun initData() {
        // With no list resolved, nothing is set up and the player is not attached.
        videoList?.let {
            modeStrList =
                listOf(
                    getString(R.string.play_mode1),
                    getString(R.string.play_mode2),
                    getString(R.string.play_mode3),
                    getString(R.string.play_mode4)
                ).toMutableList()
            var isCreated = false
            // Only the first screen builds the player and controller; later screens reuse both,
            // and isCreated marks that case.
            if (App.videoView == null) {
                val videoView = VideoView(this)
                videoView.setPlayerFactory(AndroidMediaPlayerFactory.create())
                App.videoView = videoView
                App.videoView!!.setPlayerBackgroundColor(resources.getColor(R.color.translucent))
                val musicController = MusicControlView(this)
                controller = musicController
                musicController.setGestureEnabled(false)
                musicController.setDoubleTapTogglePlayEnabled(false)
                musicController.setEnableOrientation(true)
                App.videoView?.setVideoController(musicController)
            } else {
                isCreated = true
            }
            // The companion controller is set only when the player is built, so every later screen
            // takes the same controller.
            mController = controller as MusicControlView
            mTitleView = mController.songTitleView
            val titleView1 = mTitleView.findViewById<ImageView>(R.id.back)
            val backBtn1 = mTitleView.findViewById<ImageView>(R.id.iv_mode)
            likeView = mController.findViewById<ImageView>(R.id.iv_like)
            // Each opening passes this activity to the listeners on the shared views, so their
            // callbacks reach the screen that was opened most recently.
            titleView1.setOnClickListener(SelectToggleListener(this, 1))
            backBtn1.setOnClickListener(NavClickListener(this, 1))
            App.videoView?.setOnStateChangeListener(PlayStateChangeListener(this))
            mController.setOnPlayListener(PlayerControlClickListener(this, 1))
            val modeBtn = mController.musicControl
                .findViewById<ImageView>(R.id.iv_play_mode)
            modeView = modeBtn
            // A newly built player has nothing loaded, so it always starts playing here, once.
            if (!isCreated || !isCurrent) {
                playAt(currentIndex)
            } else {
                refreshLikeState(videoList?.get(currentIndex))
                if (App.videoView!!.isPlaying) {
                    val control = mController.musicControl
                    control.coverImage.startAnimation(control.rotateAnimation)
                }
            }
            // Shows the icon for the mode stored in App, so the mode survives between screens.
            ImageLoader.loadResource(appContext, modeView, modeIcons[App.selectedThemeIndex])
            try {
                // A missing ll_bg view fails the LinearLayout cast and lands in the catch, leaving
                // the player out of this layout.
                val container = (viewCache[R.id.ll_bg]
                    ?: findViewById<View>(R.id.ll_bg)
                        ?.also { viewCache[R.id.ll_bg] = it }) as LinearLayout
                // The shared view leaves the layout of a screen closed without the back-press
                // path first, as addView throws for a view that still has a parent.
                (App.videoView?.parent as ViewGroup?)?.removeView(App.videoView)
                container.addView(App.videoView)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * For a list of 5: at index 3 it plays 4; at index 4 it wraps to 0 only when autoPlay is true,
     * and otherwise nothing changes.
     */
    fun playNext(autoPlay: Boolean) {
        if (currentIndex + 1 < videoList!!.size) {
            playAt(++currentIndex)
        } else if (autoPlay) {
            currentIndex = DEFAULT_INDEX
            playAt(currentIndex)
        }
    }


    /**
     * An index past the end, or no list at all, closes the screen instead of playing.
     */
    fun playAt(index: Int) {
        videoList?.let { list ->
            if (index >= list.size) {
                finish()
                return
            }
            val data = list[index]
            // Stored in the companion so a later launch with isCurrent true reopens on this list
            // and index.
            playingList = list
            playingIndex = index
            // The previous source is released before the new URL is set and started.
            App.videoView!!.release()
            App.videoView?.setUrl(data.url)
            mTitleView.setTitle(data.title)
            // Attaches this screen's controller to the shared player again before the title and
            // description are filled in.
            App.videoView?.setVideoController(mController)
            App.videoView?.start()
            mController.musicControl.titleView.text = data.title
            mController.musicControl.descView.text =
                "${data.artist}.${data.album}"
            // Items whose fileType is 2 skip the history table. The URL written comes from
            // currentIndex rather than index, so callers keep the two equal, as initData and
            // playNext do.
            if (data.fileType != 2) {
                VideoDatabase.getInstance().videoDao()
                    .setHistory(1, videoList?.get(currentIndex)?.url, System.currentTimeMillis(), App.videoView?.currentPosition!!.toInt())
            }
            // Subscribers on the default EventBus learn which item now plays.
            val event = PlayEvent(data)
            EventBus.getDefault().post(event)
            mController.musicControl.coverImage
                .startAnimation(mController.musicControl.rotateAnimation)
            try {
                refreshLikeState(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: finish()
    }

    // Cycles through the four play modes
    fun toggleMode() {
        // Example: from 2 it moves to 3, and from 3 it wraps to 0; the icon and toast then read
        // the same index.
        if (App.selectedThemeIndex != 3) App.selectedThemeIndex++ else App.selectedThemeIndex =
            DEFAULT_INDEX
        ImageLoader.loadResource(appContext, modeView, modeIcons[App.selectedThemeIndex])
        ToastUtils.showToastText(appContext, modeStrList[App.selectedThemeIndex])
    }

    fun refreshLikeState(videoBean: VideoBean?) {
        // A saveType of "3" shows the filled star; any other value, or a null item, shows the
        // plain star.
        if (videoBean?.saveType == "3") {
            ImageLoader.setImage(likeView, R.mipmap.ic_star2)
        } else {
            ImageLoader.setImage(likeView, R.mipmap.ic_star)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        // Detaches the shared player before closing so that the next screen can add it to its own
        // layout.
        val videoView = App.videoView
        if (videoView != null) {
            val parent = videoView.parent as ViewGroup?
            parent?.removeView(App.videoView)
        }
        super.onBackPressed()
    }
}
