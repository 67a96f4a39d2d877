/*
 * Drives the video screen under Robolectric the way a list screen launches it, then checks each
 * control against the player state, the database, toasts, popups and started intents. setUp makes
 * two real videos in a temporary Movies folder, scans them into the database and reloads each as
 * its stored VideoBean in file-name order, so videos[0] is a.mp4 and videos[1] is b.mp4. open
 * publishes the list through App.videoList, calls VideoActivity.Launcher.start from a bare
 * activity and builds the screen from the intent that activity recorded. click, tapRow and moreRow
 * then act on that screen and advance the main looper 100 ms, so posted work and player callbacks
 * run before the assertions.
 */
package com.melmemex.player.ui.home

import android.app.Activity
import android.app.ProgressDialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.Mp3Converter
import app.model2.VideoBean
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.SpeedAdapter
import com.melmemex.player.adapter.VideoPlayListAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.music.Mp3ConverterActivity
import kotlinx.android.synthetic.main.activity_video.mVideoView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import testsupport.MediaFixture
import xyz.doikki.videoplayer.player.VideoView
import java.io.File
import java.time.Duration

/**
 * The video screen started as a tap in a list starts it: App.videoList + VideoActivity.Launcher.start,
 * over two real 2 s videos with sound, scanned into the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    /**
     * A fresh folder per test, deleted afterwards, so neither the videos nor any mp3 made from
     * them reach the next test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The Robolectric application, cast to App, used for system services, preferences and the
     * shadow that records popups.
     */
    private lateinit var app: App
    /**
     * The play list handed to the screen; tests may reload or extend it before calling open.
     */
    private lateinit var videos: List<VideoBean>
    /**
     * Set by open and read by every helper, so the helpers always act on the screen opened last.
     */
    private lateinit var activity: VideoActivity

    @Before
    fun setUp() {
        // The cast only holds while the manifest's application class is App.
        app = RuntimeEnvironment.getApplication() as App
        // Dropping the singleton makes getInstance build a database for this test instead of
        // handing back the one an earlier test left.
        VideoDatabase.instance = null
        val dir = tmp.newFolder("Movies")
        MediaFixture.makeVideos(dir, "a.mp4", "b.mp4")
        MediaFixture.install(dir)
        // The scan runs after install and after the files exist, so both videos become rows of the
        // database.
        Mp3Converter.scanVideos(app)
        // Sorting by path fixes the order a.mp4, b.mp4; indexing [0] throws if the scan stored no
        // row for a file.
        videos = dir.listFiles()!!.sorted().map { dao().getVideoByUrl(it.absolutePath)[0] }
    }

    /**
     * Looked up on each call, so it follows the instance made in setUp.
     */
    private fun dao() = VideoDatabase.getInstance().videoDao()

    /**
     * idleFor moves the looper clock forward by ms and runs every task due by then; with 0 it runs
     * only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * position indexes App.videoList; the false is passed on to Launcher.start as a list screen
     * would pass it.
     */
    private fun open(position: Int): VideoActivity {
        // A list screen taps a row: App.videoList is set and the player is started from that screen.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Assigned before the screen is built, so it sees this test's list, including entries a
        // test appended.
        App.videoList = videos
        VideoActivity.Launcher.start(list, position, false)
        // nextStartedActivity hands back the intent Launcher.start recorded; building from it
        // gives the screen the same extras a real start would, and setup runs it through create,
        // start and resume.
        activity = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        // Time for the player to prepare; the tests expect STATE_PLAYING right after open.
        idle(100)
        return activity
    }

    /**
     * The id is looked up inside mController, the player's control overlay, so this reaches only
     * control-bar and title-bar buttons.
     */
    private fun click(id: Int) {
        activity.mController.findViewById<View>(id).performClick()
        idle(100)
    }

    /** A view of the popup shown last. */
    private fun <T : View> popupView(id: Int): T = shadowOf(app).latestPopupWindow.contentView.findViewById(id)

    /**
     * Lays the list out in a tall 1080x4000 box so the asked row has a view holder; without a
     * layout findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(100)
    }

    /** Opens the "more" sheet and taps a row of its top or settings list. */
    private fun moreRow(listId: Int, position: Int) {
        // The sheet is opened anew each time because a row tap closes it (checked in
        // moreRowsAndTopRow's first tap).
        click(R.id.iv_more)
        tapRow(activity.morePopup.popup.findViewById(listId), position)
    }

    /**
     * The title bar text, compared with a VideoBean title to tell which video is playing.
     */
    private fun title() = activity.mTitleView.findViewById<TextView>(R.id.tv_title).text.toString()

    private fun state() = activity.mVideoView.currentPlayState

    /**
     * Depth-first, in child order; once a view matches, its own children are not searched.
     */
    private fun <T : View> find(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root))
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun playsTheTappedVideoFromItsSavedPositionAndSavesItOnBack() {
        // Gives b.mp4 a history with the values 1L and 1200; the test then expects playback to
        // resume at 1200 ms or later and the open time saved on back to exceed 1.
        dao().setHistory(0, videos[1].url, 1L, 1200)
        // Reloaded so the list handed to the screen carries that history instead of the scan-time
        // beans.
        videos = videos.map { dao().getVideoByUrl(it.url)[0] }

        open(1)
        assertEquals(videos[1].title, title())
        assertEquals(VideoView.STATE_PLAYING, state())
        assertTrue(activity.mVideoView.currentPosition >= 1200)

        idle(300)
        // Read and saved with no looper run in between, so the exact equality below holds.
        val position = activity.mVideoView.currentPosition
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val saved = dao().getVideoByUrl(videos[1].url)[0]
        assertEquals(position.toInt(), saved.lastPlayPosition)
        assertTrue(saved.openTime > 1L)
    }

    /** Robolectric's MediaPlayer has no playback params (speed); this keeps them as a device does. */
    @Implements(MediaPlayer::class)
    class SpeedMediaPlayer : ShadowMediaPlayer() {
        /**
         * Starts as default params; the setter stores the object and the getter returns that same
         * object, so a speed set by the screen can be read back.
         */
        private var params = PlaybackParams()

        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        protected fun setPlaybackParams(params: PlaybackParams) {
            this.params = params
        }
    }

    /**
     * The shadow applies to this test only; without it the speed assertion below has nothing to
     * read.
     */
    @Test
    @Config(shadows = [SpeedMediaPlayer::class])
    fun controlBarButtonsActOnThePlayer() {
        open(0)
        click(R.id.iv_next)
        assertEquals(videos[1].title, title())
        // Next then last is a round trip that must land back on index 0 and its title.
        click(R.id.iv_last)
        assertEquals(0, activity.mCurPlayIndex)
        assertEquals(videos[0].title, title())

        click(R.id.voice)
        assertTrue(activity.mVideoView.isMute)
        assertTrue(activity.mController.muteView.isSelected)

        click(R.id.iv_play)
        assertEquals(VideoView.STATE_PAUSED, state())
        click(R.id.iv_play)
        assertEquals(VideoView.STATE_PLAYING, state())

        click(R.id.iv_speed)
        // Row 3 of the speed list is expected to set 1.25x without pausing, and the list reopened
        // afterwards marks row 3.
        tapRow(popupView(R.id.recycler_view), 3)
        assertEquals(1.25f, activity.mVideoView.speed)
        assertEquals(VideoView.STATE_PLAYING, state())
        click(R.id.iv_speed)
        assertEquals(3, (popupView<RecyclerView>(R.id.recycler_view).adapter as SpeedAdapter).selectedPosition)

        // Five taps reach "crop" and the sixth wraps back to "default".
        repeat(5) { click(R.id.iv_type) }
        assertEquals("crop", ShadowToast.getTextOfLatestToast())
        click(R.id.iv_type)
        assertEquals("default", ShadowToast.getTextOfLatestToast())

        // The screen starts in full screen: the first tap turns to portrait, the second back.
        click(R.id.fullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        click(R.id.fullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // Entering picture-in-picture is followed by a hand-delivered mode change, after which the
        // first action of pipParamsBuilder must be an immutable intent aimed at the app's package
        // that pauses playback when sent.
        click(R.id.small)
        assertTrue(activity.isInPictureInPictureMode)
        activity.onPictureInPictureModeChanged(true, Configuration())
        val action = activity.pipParamsBuilder!!.build().actions[0].actionIntent
        assertTrue(action.isImmutable)
        assertEquals(app.packageName, shadowOf(action).savedIntent.`package`)
        action.send()
        idle()
        assertEquals(VideoView.STATE_PAUSED, state())
    }

    @Test
    fun titleBarButtons() {
        open(0)
        click(R.id.iv_head)
        // The head button shows bgView and starts its rotate animation on the cover image.
        assertEquals(View.VISIBLE, activity.bgView.visibility)
        assertTrue(shadowOf(activity.bgView.coverImage).animations.contains(activity.bgView.rotateAnimation))

        click(R.id.iv_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        // The play list popup lists both videos; tapping row 1 switches to it, and reopening marks
        // row 1 selected.
        click(R.id.iv_play_list)
        val list = popupView<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        tapRow(list, 1)
        assertEquals(1, activity.mCurPlayIndex)
        assertEquals(videos[1].title, title())
        click(R.id.iv_play_list)
        assertEquals(1, (popupView<RecyclerView>(R.id.recycler_view).adapter as VideoPlayListAdapter).selectedPosition)

        click(R.id.iv_more)
        assertTrue(activity.morePopup.popup.isShowing)
    }

    @Test
    fun moreSheetBarsAndTopRow() {
        open(0)
        // The volume bar is a percentage of the stream maximum: 6 of 15 reads as 40, and progress
        // 100 sets the stream back to 15.
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0)
        click(R.id.iv_more)
        val volume = activity.morePopup.popup.findViewById<SeekBar>(R.id.eb_volume)
        val brightness = activity.morePopup.popup.findViewById<SeekBar>(R.id.eb_brightness)
        assertEquals(40, volume.progress)
        assertEquals(45, brightness.progress)
        volume.progress = 100
        brightness.progress = 80
        assertEquals(15, app.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC))
        // Brightness progress 80 becomes a window brightness of 0.8, i.e. progress / 100.
        assertEquals(0.8f, activity.window.attributes.screenBrightness)

        // Top row 1 toggles saveType between "3" and "0" in the database and in the screen's own
        // list, and closes the sheet.
        tapRow(activity.morePopup.popup.findViewById(R.id.rec_top), 1)
        assertFalse(activity.morePopup.popup.isShowing)
        assertEquals("3", dao().getVideoByUrl(videos[0].url)[0].saveType)
        moreRow(R.id.rec_top, 1)
        assertEquals("0", dao().getVideoByUrl(videos[0].url)[0].saveType)
        assertEquals("0", activity.mVideoList!![0].saveType)

        moreRow(R.id.rec_top, 2)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        // Row 3 shows an info popup; "00:02" matches the 2 s fixture.
        moreRow(R.id.rec_top, 3)
        assertEquals(videos[0].title, popupView<TextView>(R.id.tv_title).text.toString())
        assertEquals("00:02", popupView<TextView>(R.id.tv_duration).text.toString())
    }

    @Test
    fun extractsTheAudioToMp3AndOpensTheConverterList() {
        /** Converts the playing video from the more sheet; the screen it starts once that is done. */
        fun convert(): Intent {
            // Top row 0 converts on another thread, so this polls for up to 20 s until the screen
            // starts an activity; started!! throws if nothing came.
            moreRow(R.id.rec_top, 0)
            var started: Intent? = null
            val end = System.currentTimeMillis() + 20_000
            while (started == null && System.currentTimeMillis() < end) {
                Thread.sleep(100)
                idle()
                started = shadowOf(activity).nextStartedActivity
            }
            return started!!
        }
        open(0)
        assertEquals(Mp3ConverterActivity::class.java.name, convert().component!!.className)
        // Raw SQL on the videobean table finds the row stored with fileType 2, whose url is the
        // mp3 just written.
        val cursor = VideoDatabase.getInstance().openHelper.readableDatabase
            .query("SELECT url FROM videobean WHERE fileType=2")
        assertTrue(cursor.moveToFirst())
        val mp3 = File(cursor.getString(0))
        assertTrue(mp3.name.endsWith(".mp3") && mp3.length() > 0)

        // a second screen converts its own video, named with a space, under its own progress dialog
        val spaced = MediaFixture.makeVideo(File(tmp.root, "Movies/my clip.mp4"), 2.0)
        MediaFixture.playable(spaced)
        // Appended as index 2, so open(2) plays the file whose name has a space.
        videos = videos + VideoBean(spaced.absolutePath).apply { title = spaced.name }
        open(2)
        assertEquals(Mp3ConverterActivity::class.java.name, convert().component!!.className)
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        // The progress dialog belongs to the second screen, not the first, and is dismissed once
        // the mp3 is done.
        assertSame(activity, (dialog.context as ContextWrapper).baseContext)
        assertFalse(dialog.isShowing)
        // The mp3 keeps the full file name, space and .mp4 included, with .mp3 appended, beside
        // the first mp3.
        assertTrue(File(mp3.parentFile, spaced.name + ".mp3").length() > 0)
    }

    @Test
    fun abRepeatLoopsBetweenItsPointsUntilTappedAgain() {
        open(0)
        idle(100)
        // Setting row 0 opens the A-B popup; A is the position when tv_a is tapped, B is set 500
        // ms later.
        moreRow(R.id.rec_setting, 0)
        popupView<View>(R.id.tv_a).performClick()
        val a = activity.seekPosition
        idle(500)
        popupView<View>(R.id.tv_b).performClick()
        assertTrue(activity.seekEnabled && activity.settingItems[0].selected)
        idle(500)
        // The progress tick at 1 s passed B and jumped back to A.
        assertTrue(activity.mVideoView.currentPosition < activity.seekLimit)
        assertTrue(activity.mVideoView.currentPosition >= a)

        moreRow(R.id.rec_setting, 0)
        // A second tap on row 0 clears the loop, its marker and seekLimit back to 0.
        assertFalse(activity.seekEnabled || activity.settingItems[0].selected)
        assertEquals(0L, activity.seekLimit)
    }

    @Test
    fun nightModeMirrorAndSleepTimer() {
        open(0)
        moreRow(R.id.rec_setting, 1)
        assertEquals(View.VISIBLE, activity.nightView.container.visibility)
        assertTrue(activity.settingItems[1].selected)

        moreRow(R.id.rec_setting, 2)
        // Mirroring flips the first TextureView horizontally with scaleX -1.
        assertEquals(-1f, find(activity.window.decorView, TextureView::class.java)[0].scaleX)
        assertTrue(activity.settingItems[2].selected)

        moreRow(R.id.rec_setting, 3)
        // Sleep row 1 starts a timer job and marks the setting.
        tapRow(popupView(R.id.recycler_view), 1)
        assertNotNull(activity.sleepTimerJob)
        assertTrue(activity.settingItems[3].selected)

        // "End of video": the screen is left when the video completes.
        moreRow(R.id.rec_setting, 3)
        // Row 5 is "End of video": it drops the marker, and 2.5 s, past the 2 s video, is enough
        // for the screen to finish.
        tapRow(popupView(R.id.recycler_view), 5)
        assertFalse(activity.settingItems[3].selected)
        idle(2500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun endOfVideoModeTabs() {
        open(0)
        click(R.id.iv_more)
        // Tab 1 sets mPlayEndAction to 1, after which index 0 plays again when it ends; tab 0
        // moves on to index 1.
        find(activity.morePopup.popup.findViewById(R.id.tab_mode), CommonPagerTitleView::class.java)[1].performClick()
        assertEquals(1, activity.mPlayEndAction)
        idle(2500)
        assertEquals(0, activity.mCurPlayIndex)
        assertEquals(VideoView.STATE_PLAYING, state())

        click(R.id.iv_more)
        find(activity.morePopup.popup.findViewById(R.id.tab_mode), CommonPagerTitleView::class.java)[0].performClick()
        idle(2500)
        assertEquals(1, activity.mCurPlayIndex)
        assertEquals(videos[1].title, title())
    }

    @Test
    fun aPositionPastTheListEndClosesTheScreen() {
        // Index 2 is past the two entries, so the screen finishes at once.
        open(2)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun interstitialIsAskedForOnTheFirstOpenAndBackStillFinishes() {
        open(0)
        // The tests expect a start count of 2 after a single open and no ad manager, while back
        // still finishes the screen.
        assertEquals(2, app.getSharedPreferences("settingFile", 0).getInt("player_start_count", 0))
        assertNull(activity.adManager)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
