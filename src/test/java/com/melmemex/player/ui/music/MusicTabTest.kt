/*
 * Drives MainActivity's Music tab end to end over real song files that are made for each test.
 * Each test writes songs into a temporary folder with MusicTestSupport.songs and opens the tab
 * with openMusicTab once the all-songs page lists the expected count. It then taps views, tab
 * titles and popup rows, and reads adapters, the database and the shared App.videoView. Frames are
 * paused before any activity exists, so layout runs only as far as idle() moves the main looper.
 * Screens started by a tap are built from the shadow's next started intent, and popups are read
 * from the application's latest PopupWindow.
 */
package com.melmemex.player.ui.music

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.model2.FolderBean
import app.model2.VideoBean
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.ui.music.MusicTestSupport.await
import com.melmemex.player.ui.music.MusicTestSupport.idle
import com.melmemex.player.ui.music.MusicTestSupport.openMusicTab
import com.melmemex.player.ui.music.MusicTestSupport.showPage
import com.melmemex.player.ui.music.MusicTestSupport.songs
import com.melmemex.player.ui.music.MusicTestSupport.started
import com.melmemex.player.ui.music.MusicTestSupport.titleView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Music tab's pages, from MainActivity started on a folder of songs. */
@RunWith(RobolectricTestRunner::class)
class MusicTabTest {
    /**
     * A fresh folder for each test that stands in for device storage, so files one test makes or
     * deletes never reach another test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Must run before any activity is built, or frames would run on their own instead of only as
     * idle() moves the clock.
     */
    @Before
    fun setUp() = MusicTestSupport.pauseFrames()

    /**
     * Releases the shared player, waits for background scans and closes the database, since all of
     * these outlive a single test.
     */
    @After
    fun tearDown() = MusicTestSupport.reset()

    /**
     * Casts every item to VideoBean, so it suits only song lists; a FolderBean list would throw
     * ClassCastException.
     */
    private fun titlesOf(adapterData: List<Any?>) = adapterData.map { (it as VideoBean).title }

    @Test
    fun job1_sixPagesPlayAllAndSearch() {
        // bravo is made second, so it is a minute newer on disk and at least a second newer in
        // date_added; newest-first lists put it before alpha.
        val files = songs(tmp.root, Triple("alpha", "Ann", "Best"), Triple("bravo", "Bob", "Best"))
        val (main, music) = openMusicTab(2)

        // Each of the six tab title views holds its label in tv_title, so the labels are read by
        // the index of the tab.
        val titles = (0 until 6).map { (titleView(music, it) as View).findViewById<TextView>(R.id.tv_title).text }
        assertEquals(listOf("Songs", "Folders", "Playlists", "Albums", "Artists", "History"), titles)

        music.requireView().findViewById<View>(R.id.ll_play_all).performClick()
        // Play all queues the songs newest first: bravo, then alpha.
        assertEquals(listOf("bravo.mp3", "alpha.mp3"), App.filteredVideoList.map { it.title })
        // started checks that the tap really launched SongActivity and throws otherwise; finishing
        // it frees the shared player for the next screen.
        started<SongActivity>(main).finish()

        music.requireView().findViewById<View>(R.id.iv_search).performClick()
        val search = started<MusicSearchActivity>(main)
        // Lets the search activity attach its fragment before searchFragment is read.
        idle()
        val fragment = search.searchFragment
        // The list filters as the text changes, with no submit; "rav" occurs only in "bravo.mp3".
        fragment.requireView().findViewById<EditText>(R.id.et_search_name).setText("rav")
        assertEquals(listOf("bravo.mp3"), titlesOf(fragment.adapter!!.mData))
        fragment.adapter!!.onItemClickListener.onItemClick(0)
        val song = started<SongActivity>(search)
        // The song screen opens at the tapped song, so the filtered row maps back to the right
        // entry of videoList.
        assertEquals("bravo.mp3", song.videoList!![song.currentIndex].title)
        // the screen closed by finish() let go of the shared player, so this one shows it
        assertSame(song.findViewById<View>(R.id.ll_bg), App.videoView!!.parent)
        song.finish()
        // a listed song deleted from its menu, confirmed with Yes: the file and the row go
        fragment.requireView().findViewById<EditText>(R.id.et_search_name).setText("a")
        // "a" matches both titles, so alpha's row is found by its title rather than assumed; on
        // this page the delete confirm comes from menu row 8, while job6 reaches it on the
        // all-songs page with row 6.
        songMenu(fragment, titlesOf(fragment.adapter!!.mData).indexOf("alpha.mp3"), 8)
        popupView().findViewById<View>(R.id.tv_yes).performClick()
        // files[0] is alpha, the first Triple passed to songs.
        assertFalse(files[0].exists())
        assertEquals(listOf("bravo.mp3"), titlesOf(fragment.adapter!!.mData))
        // Clearing the query empties the list; it does not fall back to all songs.
        fragment.requireView().findViewById<View>(R.id.iv_clear).performClick()
        assertEquals("", fragment.requireView().findViewById<EditText>(R.id.et_search_name).text.toString())
        assertEquals(0, fragment.adapter!!.itemCount)
        fragment.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun job2_listsGroupOpenAndSortThePageShown() {
        // charlie is newest, so the all-songs page lists charlie, bravo, alpha.
        val files = songs(tmp.root, Triple("alpha", "Ann", "Best"), Triple("bravo", "Bob", "Best"), Triple("charlie", "Ann", "Live"))
        // a song in a nested folder groups under the folder that holds it
        File(tmp.root, "Music/Rock/Live").mkdirs()
        // Moves charlie two levels below Music, so its holding folder is Live and not Rock.
        files[2].renameTo(File(tmp.root, "Music/Rock/Live/charlie.mp3"))
        // songs() already indexed the old path, so the index is installed again to list the moved
        // file and make it playable.
        testsupport.MediaFixture.install(tmp.root)
        val (main, music) = openMusicTab(3)
        // all songs, newest first
        assertEquals(listOf("charlie.mp3", "bravo.mp3", "alpha.mp3"), titlesOf(music.allSongsFragment.listAdapter.mData))

        // Folders group by the folder that holds a song directly: Music has alpha and bravo, Live
        // has charlie, and Rock, with no songs of its own, is absent.
        showPage(music, 1)
        assertEquals(setOf("Music", "Live"), music.folderFragment.folderBeans.map { it.folder }.toSet())
        showPage(music, 4)
        // The artist groups load off the main thread, so the test waits for both Ann and Bob.
        await("artists") { music.musicArtistFragment.folderBeans.size == 2 }
        // Ann's group spans two folders, alpha in Music and charlie in Live.
        val ann = music.musicArtistFragment.folderBeans.first { it.folder == "Ann" }
        assertEquals(setOf("alpha.mp3", "charlie.mp3"), ann.videoList.map { it.title }.toSet())

        // the sort acts on the page shown: albums, name z~a
        showPage(music, 3)
        // Two albums: Best (alpha, bravo) and Live (charlie).
        await("albums") { music.albumFragment.folderBeans.size == 2 }
        // The sort below applies to the page recorded here, so this check guards against sorting
        // some other page.
        assertEquals(3, music.selectedTab)
        music.requireView().findViewById<View>(R.id.iv_filter).performClick()
        val sortList = latestPopupList()
        // The popup's adapter listener is called directly, so no layout of the sort list is
        // needed.
        sortList.adapter.let { (it as com.melmemex.player.adapter.SortAdapter).onItemClickListener.onItemClick(1) }
        // Live comes before Best, a descending order by name, and sortType takes the index of the
        // tapped row.
        assertEquals(listOf("Live", "Best"), (music.albumFragment.listAdapter.mData as List<FolderBean>).map { it.folder })
        assertEquals(1, music.sortType)

        // a group opens its songs in MusicAlbumActivity
        music.albumFragment.listAdapter.onItemClickListener.onItemClick(1)
        // After the sort, position 1 is Best, so the album screen opens on Best's songs.
        val album = started<MusicAlbumActivity>(main)
        idle()
        assertEquals("Best", album.findViewById<TextView>(R.id.tv_title).text)
        // Compared as a set, since this check does not depend on the order of the album's songs.
        assertEquals(setOf("alpha.mp3", "bravo.mp3"), titlesOf(album.fragment.adapter!!.mData).toSet())
    }

    @Test
    fun job3_playlistCreatedFilledAndOpenedAndFavourites() {
        songs(tmp.root, Triple("alpha", "Ann", "Best"), Triple("bravo", "Bob", "Best"))
        val (main, music) = openMusicTab(2)
        showPage(music, 2)
        val lists = music.playListFragment
        // Opens the name popup; saving it adds one entry to listData.
        lists.addLayout.performClick()
        popupView().findViewById<EditText>(R.id.et_name).setText("Road")
        popupView().findViewById<View>(R.id.tv_save).performClick()
        assertEquals(listOf("Road"), lists.listData.map { it.folderName })

        // "Add to playlist" from bravo's menu, then "Favorite" from alpha's
        await("playlists known") { music.allSongsFragment.playLists.size == 1 }
        // Row 0 is bravo, the newest; menu item 0 opens a list of playlists, and row 0 of that
        // list is Road.
        songMenu(music.allSongsFragment, 0, 0)
        latestPopupList().adapter.let { (it as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).onItemClickListener.onItemClick(0) }
        // Row 1 is alpha; menu item 2 favourites it, the same item job6 checks against
        // collectList.
        songMenu(music.allSongsFragment, 1, 2)

        showPage(music, 1)
        showPage(music, 2)
        // Road holds only bravo, the one song added to it.
        lists.adapter!!.onItemClickListener.onItemClick(0)
        val road = started<MusicAlbumActivity>(main)
        idle()
        assertEquals("Road", road.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(listOf("bravo.mp3"), titlesOf(road.fragment.adapter!!.mData))

        // Favourites open in the same MusicAlbumActivity and list only alpha.
        lists.likeLayout.performClick()
        val favourites = started<MusicAlbumActivity>(main)
        idle()
        assertEquals(listOf("alpha.mp3"), titlesOf(favourites.fragment.adapter!!.mData))
    }

    @Test
    fun job5_miniPlayerFollowsThePlayingSong() {
        songs(tmp.root, Triple("alpha", "Ann", "Best"), Triple("bravo", "Bob", "Best"))
        val (main, music) = openMusicTab(2)
        // Row 1 is alpha, the older song.
        tapRow(music.allSongsFragment, 1)
        val song = started<SongActivity>(main)
        // Playback starts asynchronously, so the test waits before it reads the mini-player.
        await("playing") { App.videoView!!.isPlaying }
        val bar = music.requireView().findViewById<View>(R.id.ll_bottom_music)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("alpha.mp3", music.requireView().findViewById<TextView>(R.id.tv_music_title).text)
        assertEquals("Ann", music.requireView().findViewById<TextView>(R.id.tv_user).text)

        // Pauses the shared player from the mini-player bar while the song screen stays open.
        music.requireView().findViewById<View>(R.id.iv_play).performClick()
        idle()
        assertEquals(false, App.videoView!!.isPlaying)
        song.onBackPressed()

        // Tapping the bar reopens the song screen at the song that is playing, not at the top of
        // the list.
        bar.performClick()
        val again = started<SongActivity>(main)
        assertEquals("alpha.mp3", again.videoList!![again.currentIndex].title)
        again.onBackPressed()

        // Closing releases the player: App.videoView becomes null and the bar is hidden.
        music.requireView().findViewById<View>(R.id.iv_close).performClick()
        assertEquals(null, App.videoView)
        assertEquals(View.GONE, bar.visibility)

        // the view made again while the fragment stays: no play event while it has none, six pages after
        music.parentFragmentManager.beginTransaction().detach(music).commitNow()
        // Detaching destroys the view, and the fragment unregisters with it, so it gets no play
        // events while it has no view.
        assertFalse(EventBus.getDefault().isRegistered(music))
        // Attaching builds the view again and registers again, and the pager is rebuilt with all
        // six pages.
        music.parentFragmentManager.beginTransaction().attach(music).commitNow()
        assertTrue(EventBus.getDefault().isRegistered(music))
        assertEquals(6, music.requireView().findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }

    @Test
    fun job6_songMenuActsOnTheSong() {
        // Destructures the only file, to check later that the delete removes it from disk.
        val (file) = songs(tmp.root, Triple("alpha", "Ann", "Best"))
        val (main, music) = openMusicTab(1)
        val page = music.allSongsFragment
        // The database singleton is closed and cleared in tearDown, so each test gets its own.
        val dao = com.melmemex.player.db.VideoDatabase.getInstance().videoDao()

        songMenu(page, 0, 2)
        assertEquals(listOf("alpha.mp3"), dao.collectList.map { it.title })

        // Item 3 renames the song; only "omega" is typed and the stored title keeps ".mp3".
        songMenu(page, 0, 3)
        popupView().findViewById<EditText>(R.id.et_name).setText("omega")
        popupView().findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("omega.mp3", dao.musicList[0].title)

        songMenu(page, 0, 5)
        assertEquals("Ann", popupView().findViewById<TextView>(R.id.tv_artist).text)

        // Item 4 shares the song through a system chooser intent.
        songMenu(page, 0, 4)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, share.action)

        songMenu(page, 0, 6)
        popupView().findViewById<View>(R.id.tv_yes).performClick()
        // The row goes away after the delete finishes, so the test waits for it.
        await("deleted") { page.listAdapter.itemCount == 0 }
        assertEquals(false, file.exists())
    }

    @Test
    fun job9_converterListOpensFromMineAndPlays() {
        // The clip lives outside the indexed folder, so it can only be reached through the
        // converter list.
        val root = tmp.newFolder("cache")
        val clip = testsupport.MediaFixture.makeSong(java.io.File(root, "clip.mp3"), 120.0, "clip", "Ann", "Best")
        // Indexes an empty folder, so the media queries list no songs at all.
        testsupport.MediaFixture.install(tmp.newFolder("none"))
        // Not indexed, the clip needs its duration registered with ShadowMediaPlayer before it can
        // play.
        testsupport.MediaFixture.playable(clip)
        // Records the clip as converted from a video path, which makes the converter list show it.
        app.media.Mp3Converter.saveConverter(VideoBean("/v/clip.mp4"), "clip.mp3", clip.absolutePath)
        // Built directly rather than with openMusicTab, which would wait for songs that never
        // appear.
        val main = org.robolectric.Robolectric.buildActivity(com.melmemex.player.MainActivity::class.java).setup().get()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
            .selectedItemId = R.id.navigation_mine
        idle()
        main.findViewById<View>(R.id.ll_converter).performClick()
        val converter = started<Mp3ConverterActivity>(main)
        val list = converter.findViewById<RecyclerView>(R.id.rec)
        await("converted file listed") { list.adapter?.itemCount == 1 }
        assertEquals(listOf("clip.mp3"), titlesOf((list.adapter as com.melmemex.player.adapter.ConverterAdapter).mData))

        // Frames are paused, so the list is measured and laid out by hand before a view holder
        // exists to tap.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val song = started<SongActivity>(converter)
        await("playing") { App.videoView!!.isPlaying }
        assertEquals("clip.mp3", song.videoList!![song.currentIndex].title)
    }

    @Test
    fun job10_historyListsPlayedSongsAndTapPlays() {
        songs(tmp.root, Triple("alpha", "Ann", "Best"), Triple("bravo", "Bob", "Best"))
        val (main, music) = openMusicTab(2)
        // Row 0 is bravo, the newest, so bravo is the one song in history.
        tapRow(music.allSongsFragment, 0)
        started<SongActivity>(main).onBackPressed()
        showPage(music, 5)
        val history = music.historyFragment
        await("history") { history.adapter.itemCount == 1 }
        assertEquals(listOf("bravo.mp3"), titlesOf(history.adapter.mData))
        tapRow(history, 0)
        val song = started<SongActivity>(main)
        assertEquals("bravo.mp3", song.videoList!![song.currentIndex].title)
    }

    private fun tapRow(page: androidx.fragment.app.Fragment, row: Int) {
        MusicTestSupport.row(page, row).performClick()
    }

    /** Taps the song row's more button, then the menu row [item]. */
    private fun songMenu(page: androidx.fragment.app.Fragment, row: Int, item: Int) {
        // The more button opens the song's menu as the latest popup window.
        MusicTestSupport.row(page, row).findViewById<View>(R.id.rl_more).performClick()
        // Calls the menu adapter's listener directly, so the menu list needs no layout.
        latestPopupList().adapter.let { (it as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).onItemClickListener.onItemClick(item) }
        // Lets the action the menu row started run on the main looper.
        idle()
    }

    /**
     * Used for the dialog popups (name, confirm, info), whose views are read from the latest
     * PopupWindow.
     */
    private fun popupView(): View =
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** The list of the popup shown last (BasePopup windows are PopupWindows). */
    private fun latestPopupList(): RecyclerView {
        // Robolectric records the latest popup across the whole app, so this is the menu opened
        // most recently.
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        return popup.contentView.findViewById(R.id.recycler_view)
    }
}
