/*
 * Drives SongActivity, reached by tapping a row of the Music tab's all-songs page. openSong makes
 * three songs, taps one and waits until the shared App.videoView plays. The tests then tap
 * controls on song.mController and rows of the latest popup window. They check the song at
 * videoList[currentIndex], the database, toasts, system sound settings and started intents. setUp
 * pauses frames and tearDown resets process-wide state, as in the other music tests, and
 * main-looper time is moved past the 2-minute song to test what happens at its end.
 */
package com.melmemex.player.ui.music

import android.content.Context
import android.media.RingtoneManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.SharedIntStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaywei.PureVerticalSeekBar
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicPlayListPopupAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.music.MusicTestSupport.await
import com.melmemex.player.ui.music.MusicTestSupport.idle
import com.melmemex.player.ui.music.MusicTestSupport.openMusicTab
import com.melmemex.player.ui.music.MusicTestSupport.songs
import com.melmemex.player.ui.music.MusicTestSupport.started
import com.melmemex.player.weiget.ClickableLinearLayout
import events.PlayEvent
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The song screen (SongActivity), reached by tapping a song in the Music tab. */
@RunWith(RobolectricTestRunner::class)
class SongScreenTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() = MusicTestSupport.pauseFrames()

    @After
    fun tearDown() = MusicTestSupport.reset()

    /**
     * An EventBus subscriber that counts play events carrying a song; job4 registers it only
     * around openSong.
     */
    class SongsStarted {
        var count = 0

        @Subscribe
        fun onPlay(event: PlayEvent) {
            // Events with a null videoBean are not counted, so only events that start a song are.
            if (event.videoBean != null) count++
        }
    }

    /** Three songs (newest first: charlie, bravo, alpha); the song at [row] tapped and playing. */
    private fun openSong(row: Int): SongActivity {
        // Newest first gives row 0 charlie, row 1 bravo, row 2 alpha, the same order as videoList.
        songs(tmp.root, Triple("alpha", "Ann", "Best"), Triple("bravo", "Bob", "Best"), Triple("charlie", "Cy", "Live"))
        val (main, music) = openMusicTab(3)
        MusicTestSupport.row(music.allSongsFragment, row).performClick()
        val song = started<SongActivity>(main)
        // Playback starts asynchronously, so callers get the screen only once it plays.
        await("playing") { App.videoView!!.isPlaying }
        return song
    }

    private fun playing(song: SongActivity) = song.videoList!![song.currentIndex].title

    private fun popupList(): RecyclerView =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.recycler_view)

    /**
     * Calls the latest popup adapter's listener directly, so the popup list needs no layout.
     */
    private fun tapPopupRow(row: Int) {
        (popupList().adapter as BaseQuickAdapter<*, *>).onItemClickListener.onItemClick(row)
        idle()
    }

    @Test
    fun job4_playsOnceShowsTheSongAndTheControlsActOnIt() {
        val started = SongsStarted()
        EventBus.getDefault().register(started)
        val song = openSong(1)
        EventBus.getDefault().unregister(started)
        // One tap must start the song exactly once.
        assertEquals(1, started.count)
        val control = song.mController.musicControl
        assertEquals("bravo.mp3", control.titleView.text)
        // The description begins with the artist, whatever follows it.
        assertTrue(control.descView.text.startsWith("Bob"))
        val dao = VideoDatabase.getInstance().videoDao()
        // Only the song that played is flagged in history.
        assertEquals(listOf("bravo.mp3"), dao.musicList.filter { it.isHistory == 1 }.map { it.title })

        // Next moves from bravo at index 1 to alpha at index 2, and last moves back to bravo.
        control.findViewById<View>(R.id.iv_next).performClick()
        assertEquals("alpha.mp3", playing(song))
        control.findViewById<View>(R.id.iv_last).performClick()
        assertEquals("bravo.mp3", playing(song))
        control.findViewById<View>(R.id.iv_like).performClick()
        assertEquals(listOf("bravo.mp3"), dao.collectList.map { it.title })
        // Muting sets both the player's mute and the button's selected state.
        song.mController.muteView.performClick()
        assertTrue(App.videoView!!.isMute && song.mController.muteView.isSelected)
        // The play mode lives in App.selectedThemeIndex; one tap from 0 moves it to 1, repeat one,
        // and tearDown sets it back to 0.
        control.findViewById<View>(R.id.iv_play_mode).performClick()
        idle()
        assertEquals(1, App.selectedThemeIndex)
        assertEquals("Repeat one", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job4_speedSleepTimerAndQueue() {
        val song = openSong(0)
        song.mController.songTitleView.findViewById<View>(R.id.iv_more).performClick()
        // Row 0 of the more menu opens a second popup; its row 3 becomes speedIndex 3.
        tapPopupRow(0)
        tapPopupRow(3)
        assertEquals(3, song.speedIndex)

        song.mController.musicControl.findViewById<View>(R.id.iv_timer).performClick()
        tapPopupRow(1)
        assertTrue(song.sleepTimer != null)
        // Cancelled so that it does not fire while the test continues.
        song.sleepTimer!!.cancel()

        song.mController.musicControl.findViewById<View>(R.id.iv_play_list).performClick()
        val queue = popupList().adapter as MusicPlayListPopupAdapter
        // The queue marks charlie, the song that plays, at position 0.
        assertEquals(0, queue.selectedPosition)
        tapPopupRow(2)
        assertEquals("alpha.mp3", playing(song))
        song.mController.musicControl.findViewById<View>(R.id.iv_play_list).performClick()
        val list = popupList()
        // Frames are paused, so the queue list is laid out by hand before its delete button can be
        // tapped.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        // Deleting charlie's row leaves the other two songs in their order.
        assertEquals(listOf("bravo.mp3", "alpha.mp3"), song.videoList!!.map { it.title })
    }

    @Test
    fun job7_moreMenuSetsRingtoneAlarmAndNotificationSound() {
        // Row 1 is bravo, at videoList[1], which the loop compares with each sound setting.
        val song = openSong(1)
        val context: Context = RuntimeEnvironment.getApplication()
        // Rows 1 to 3 of the more menu set the ringtone, the alarm and the notification sound.
        for ((row, type) in listOf(1 to RingtoneManager.TYPE_RINGTONE, 2 to RingtoneManager.TYPE_ALARM,
            3 to RingtoneManager.TYPE_NOTIFICATION)) {
            song.mController.songTitleView.findViewById<View>(R.id.iv_more).performClick()
            tapPopupRow(row)
            val uri = RingtoneManager.getActualDefaultRingtoneUri(context, type)
            // The default sound's uri ends with the same segment as the song's uri.
            assertEquals(song.videoList!![1].uri.substringAfterLast('/'), uri.lastPathSegment)
            assertEquals("Set successfully", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun ringtoneWithoutWriteSettingsAccessFailsAndOpensThatSetting() {
        val song = openSong(0)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            23, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ERRORED) // OP_WRITE_SETTINGS
        song.mController.songTitleView.findViewById<View>(R.id.iv_more).performClick()
        // With that access denied, row 1 shows a failure toast, opens the write-settings screen
        // and leaves the ringtone unset.
        tapPopupRow(1)
        assertEquals("Setting failed", ShadowToast.getTextOfLatestToast())
        assertEquals(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(song).nextStartedActivity.action)
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun job8_equalizerBandsSwitchAndTabs() {
        val song = openSong(0)
        song.mController.songTitleView.findViewById<View>(R.id.iv_mode).performClick()
        val eq = started<EqualizerActivity>(song)
        val bands = eq.findViewById<RecyclerView>(R.id.rec_band)
        assertEquals(5, bands.adapter!!.itemCount)
        val panel = eq.findViewById<ClickableLinearLayout>(R.id.ll_main)
        // One touch at (1,1), reused for both checks.
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        // While the equalizer is off, the panel takes the touch so that its controls get none.
        assertTrue(panel.onInterceptTouchEvent(touch))

        // Turning the switch on stops the interception and stores key_equalizer as true.
        eq.findViewById<View>(R.id.sw).performClick()
        assertEquals(false, panel.onInterceptTouchEvent(touch))
        assertTrue(eq.getSharedPreferences("settingFile", Context.MODE_PRIVATE).getBoolean("key_equalizer", false))
        // a band slid up keeps its level when its row is bound again
        val layout = {
            bands.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            bands.layout(0, 0, 1000, 400)
        }
        layout()
        // The row is looked up again on each call, since binding the row again may give it another
        // view.
        val bar = { bands.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<PureVerticalSeekBar>(R.id.vb) }
        // Reads the bar's private progress field, as the test has no other way to get the level.
        val progress = PureVerticalSeekBar::class.java.getDeclaredField("progress").apply { isAccessible = true }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A touch a quarter of the way down gives a level of 75.
            bar().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, bar().height * 0.25f, 0))
        }
        assertEquals(75, progress.getInt(bar()))
        bands.adapter!!.notifyItemChanged(0)
        layout()
        assertEquals(75, progress.getInt(bar()))

        // In both tab rows, a tapped title takes SharedIntStore.value as its colour and the others
        // stay white.
        for (tabs in listOf(R.id.tab_type, R.id.tab_reverb)) {
            val nav = eq.findViewById<MagicIndicator>(tabs).navigator as CommonNavigator
            (nav.getPagerTitleView(2) as View).performClick()
            val title = { i: Int -> (nav.getPagerTitleView(i) as View).findViewById<TextView>(R.id.tv_title) }
            assertEquals(SharedIntStore.value, title(2).currentTextColor)
            assertEquals(eq.resources.getColor(R.color.white), title(0).currentTextColor)
        }
    }

    @Test
    fun repeatOneReplaysTheSongAndInOrderStopsAtTheEnd() {
        val song = openSong(0)
        // Sets repeat one directly instead of through the play-mode button.
        App.selectedThemeIndex = 1
        // 121 seconds runs past the end of the 120-second song.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        await("replayed") { App.videoView!!.isPlaying }
        assertEquals("charlie.mp3", playing(song))

        // Mode 3 is the in-order mode named by the test; index 2, alpha, is the last song, so
        // there is no next one.
        App.selectedThemeIndex = 3
        song.currentIndex = 2
        song.playAt(2)
        await("playing") { App.videoView!!.isPlaying }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertEquals("alpha.mp3", playing(song))
        // At the end of the last song in order, alpha stays current and the player stops.
        assertEquals(false, App.videoView!!.isPlaying)
    }
}
