/*
 * Exercises the home screen's four tabs (videos, folders, playlists and history) plus the search
 * and album screens. Each test starts MainActivity over temporary folders of video files through
 * HomeTestSupport. In every test, the second argument of openHome equals the number of video files
 * made. The tests click through the UI and drain the main looper after each step. Where a result
 * comes back from a database write or a scan, they poll with await. HomeTestSupport.reset runs
 * before and after each test, so no state carries over from one test to the next.
 */
package com.melmemex.player.ui.home

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.media.SharedIntStore
import app.model2.FolderBean
import app.model2.VideoBean
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.SortAdapter
import com.melmemex.player.adapter.VideoAdapter
import com.melmemex.player.adapter.VideoListAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.home.HomeTestSupport.await
import com.melmemex.player.ui.home.HomeTestSupport.idle
import com.melmemex.player.ui.home.HomeTestSupport.openHome
import com.melmemex.player.ui.home.HomeTestSupport.popup
import com.melmemex.player.ui.home.HomeTestSupport.popupList
import com.melmemex.player.ui.home.HomeTestSupport.row
import com.melmemex.player.ui.home.HomeTestSupport.showPage
import com.melmemex.player.ui.home.HomeTestSupport.started
import com.melmemex.player.ui.home.HomeTestSupport.startedIntent
import com.melmemex.player.ui.home.HomeTestSupport.titleLabel
import com.melmemex.player.ui.home.HomeTestSupport.videos
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Home tab's jobs, from MainActivity started on folders of videos. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * JUnit gives each test a fresh root folder for its video files.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Runs before and after each test, so a failed test cannot leave state for the next one.
     */
    @Before
    @After
    fun tearDown() = HomeTestSupport.reset()

    /**
     * A getter, so each use fetches the DAO from whatever database instance is current after
     * reset().
     */
    private val dao get() = VideoDatabase.getInstance().videoDao()

    /**
     * Every element must be a VideoBean or the cast throws. The day header is drawn inside a row
     * (tv_title_time), not stored as a separate item, so the lists hold only videos.
     */
    private fun titles(data: List<Any?>) = data.map { (it as VideoBean).title }

    @Test
    fun job1_fourPagesAndTheSelectedTabTakesTheThemeColour() {
        videos(tmp.root, "Movies", "a.mp4")
        val (main, home) = openHome(tmp.root, 1)
        val pager = home.requireView().findViewById<ViewPager>(R.id.pager)
        // Tab labels in page order; the pager has one page per label.
        assertEquals(listOf("Video", "Folder", "Playlist", "History"), (0 until 4).map { titleLabel(home, it).text })
        assertEquals(4, pager.adapter!!.count)
        val white = ContextCompat.getColor(main, R.color.white)
        // The selected tab's label takes the colour held in SharedIntStore.value, and a label that
        // loses the selection turns white.
        assertEquals(SharedIntStore.value, titleLabel(home, 0).currentTextColor)

        showPage(home, 2)
        assertEquals(SharedIntStore.value, titleLabel(home, 2).currentTextColor)
        assertEquals(white, titleLabel(home, 0).currentTextColor)

        // The colour follows the pager's page change itself, not only taps on the labels.
        pager.currentItem = 3 // a swipe
        idle()
        assertEquals(SharedIntStore.value, titleLabel(home, 3).currentTextColor)
        assertEquals(white, titleLabel(home, 2).currentTextColor)
        // On the History page the delete icon shows and the filter icon hides.
        assertEquals(View.VISIBLE, home.ivDelete.visibility)
        assertEquals(View.GONE, home.ivFilter.visibility)

        // the view made again while the fragment stays keeps four pages
        home.parentFragmentManager.beginTransaction().detach(home).commitNow()
        home.parentFragmentManager.beginTransaction().attach(home).commitNow()
        // Detaching and attaching rebuilds the view while keeping the fragment, and the rebuilt
        // pager must still report four pages.
        assertEquals(4, home.requireView().findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }

    @Test
    fun job2_videoListRowsSwitchSortAndPlay() {
        val files = videos(tmp.root, "Movies", "alpha.mp4", "bravo.mp4", "charlie.mp4")
        val (main, home) = openHome(tmp.root, 3)
        val video = home.videoFragment
        // charlie.mp4 is files[2], the newest file and so row 0. It gets a saved play position of
        // 1000 ms, which reaches the list only after a reload, hence the wait.
        dao.setHistory(0, files[2].absolutePath, System.currentTimeMillis(), 1000)
        await("progress") { (video.listAdapter.mData[0] as VideoBean).lastPlayPosition == 1000 }
        // newest first under a header per day, with size, resolution, duration and progress
        assertEquals(listOf("charlie.mp4", "bravo.mp4", "alpha.mp4"), titles(video.listAdapter.mData))
        val first = row(video.rec, 0)
        // The resolution label ends in P.
        assertTrue(first.findViewById<TextView>(R.id.tv_resolution).text.endsWith("P"))
        assertEquals("00:02", first.findViewById<TextView>(R.id.tv_duration).text)
        assertTrue(first.findViewById<TextView>(R.id.tv_size).text.isNotEmpty())
        val charlie = video.listAdapter.mData[0] as VideoBean
        // Progress is the saved position × 100 / duration. For a duration shown as 00:02, about
        // 2000 ms, 1000 × 100 / 2000 gives 50.
        assertEquals((100_000 / charlie.duration).toInt(), first.findViewById<ProgressBar>(R.id.progress).progress)
        // Only the first row of a day shows the day header; the next row of the same day hides it.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tv_title_time).visibility)
        assertEquals(View.GONE, row(video.rec, 1).findViewById<View>(R.id.tv_title_time).visibility)

        // list -> grid and back, the icon follows
        home.ivSort.performClick()
        // ivSort swaps the list between VideoAdapter (grid) and VideoListAdapter (list), and its
        // icon swaps to match.
        assertTrue(video.rec.adapter is VideoAdapter)
        assertEquals(R.mipmap.ic_video_grid, shadowOf(home.ivSort.drawable).createdFromResId)
        home.ivSort.performClick()
        assertTrue(video.rec.adapter is VideoListAdapter)
        assertEquals(R.mipmap.ic_video_list, shadowOf(home.ivSort.drawable).createdFromResId)

        // sort by name a~z, then the popup highlights that order
        home.ivFilter.performClick()
        idle()
        // The sort popup offers six orders, and row 2 sorts by name a to z.
        assertEquals(6, popupList().adapter!!.itemCount)
        row(popupList(), 2).performClick()
        assertEquals(listOf("alpha.mp4", "bravo.mp4", "charlie.mp4"), titles(video.listAdapter.mData))
        home.ivFilter.performClick()
        idle()
        // Reopening the popup highlights the order now in use.
        assertEquals(2, (popupList().adapter as SortAdapter).selectedPosition)
        popup().dismiss()

        // a tap plays the tapped row
        row(video.rec, 1).performClick()
        val play = startedIntent<VideoActivity>(main)
        assertEquals("1", play.getStringExtra("position"))
        // App.videoList is the list handed to the player, and index 1 of the newest-first list is
        // bravo.mp4.
        assertEquals("bravo.mp4", App.videoList[1].title)
    }

    @Test
    fun job3_foldersOpenAsAlbums() {
        videos(tmp.root, "Movies", "a.mp4", "b.mp4")
        // Camera sits three levels deep, but its row is named Camera alone.
        videos(tmp.root, "DCIM/2026/Camera", "c.mp4") // a folder is named after itself at any depth
        val (main, home) = openHome(tmp.root, 3)
        showPage(home, 1)
        val folders = home.folderFragment
        // Folders are gathered off the main thread, so the test waits until both have arrived.
        await("folders") { folders.folderBeans.size == 2 }
        // The test does not fix the folder order, so it looks up Movies. With two folders, 1 -
        // position is the other row, Camera.
        val position = folders.folderBeans.indexOfFirst { it!!.folder == "Movies" }
        val folderRow = row(folders.rec, position)
        // The folder row shows its video count, 2 for Movies.
        assertEquals("2 videos", folderRow.findViewById<TextView>(R.id.tv_size).text)

        folderRow.performClick()
        var album = startedIntent<VideoAlbumActivity>(main)
        assertEquals("Movies", album.getStringExtra("title"))
        @Suppress("UNCHECKED_CAST")
        assertEquals(setOf("a.mp4", "b.mp4"), (album.getSerializableExtra("list") as List<VideoBean>).map { it.title }.toSet())

        // a thumbnail of the row opens the same folder
        row(folderRow.findViewById(R.id.recycler_item), 0).performClick()
        // Tapping a thumbnail inside the folder row opens the same album as tapping the row.
        album = startedIntent<VideoAlbumActivity>(main)
        assertEquals("Movies", album.getStringExtra("title"))

        // grid of folders
        home.ivSort.performClick()
        // Switching to the grid keeps the folder order, so 1 - position is still Camera.
        row(folders.rec, 1 - position).performClick()
        assertEquals("Camera", startedIntent<VideoAlbumActivity>(main).getStringExtra("title"))
    }

    @Test
    fun job4_playlistsCreateOpenAndFavourites() {
        videos(tmp.root, "Movies", "a.mp4")
        val (main, home) = openHome(tmp.root, 1)
        showPage(home, 2)
        val lists = home.playListFragment
        lists.llAdd.performClick()
        idle()
        popup().contentView.findViewById<View>(R.id.tv_save).performClick()
        // Saving with an empty name shows the "input name" toast and keeps the popup open.
        assertEquals("input name", ShadowToast.getTextOfLatestToast())
        assertTrue(popup().isShowing)
        popup().contentView.findViewById<EditText>(R.id.et_name).setText("Trips")
        popup().contentView.findViewById<View>(R.id.tv_save).performClick()
        idle()
        assertEquals(listOf("Trips"), lists.listData.map { it.folderName })
        // Playlists start at row 1, and a new playlist holds 0 videos.
        val playlistRow = row(lists.rec, 1) // row 0 is the header
        assertEquals("Trips", playlistRow.findViewById<TextView>(R.id.tv_name).text)
        assertEquals("0 videos", playlistRow.findViewById<TextView>(R.id.tv_num).text)
        playlistRow.performClick()
        assertEquals("Trips", startedIntent<VideoAlbumActivity>(main).getStringExtra("title"))

        // Marks the only video as a favourite, so the Favorites album opened next carries exactly
        // that video in its list extra.
        dao.setCollect(home.videoFragment.videoList[0].url, System.currentTimeMillis())
        lists.llLike.performClick()
        val favourites = startedIntent<VideoAlbumActivity>(main)
        assertEquals("Favorites", favourites.getStringExtra("title"))
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("a.mp4"), (favourites.getSerializableExtra("list") as List<VideoBean>).map { it.title })
    }

    @Test
    fun job5_historyResumesAndClears() {
        val files = videos(tmp.root, "Movies", "a.mp4", "b.mp4")
        val (main, home) = openHome(tmp.root, 2)
        val now = System.currentTimeMillis()
        // a.mp4 was played earlier (500 ms saved) and b.mp4 later (1500 ms saved). History lists
        // the latest play first, so it reads b, a.
        dao.setHistory(0, files[0].absolutePath, now - 1000, 500)
        dao.setHistory(0, files[1].absolutePath, now, 1500)
        showPage(home, 3)
        val history = home.historyFragment
        await("history") { history.items.size == 2 }
        assertEquals(listOf("b.mp4", "a.mp4"), history.items.map { it.title })
        // b's bar is 1500 × 100 / duration, written here as 150000 / duration.
        assertEquals((150_000 / history.items[0].duration).toInt(), row(history.rec, 0).findViewById<ProgressBar>(R.id.progress).progress)

        row(history.rec, 1).performClick()
        assertEquals("1", startedIntent<VideoActivity>(main).getStringExtra("position"))
        // Opening a.mp4 from history hands the player its saved 500 ms position.
        assertEquals(500, App.videoList[1].lastPlayPosition)

        home.ivDelete.performClick()
        idle()
        popup().contentView.findViewById<View>(R.id.tv_yes).performClick()
        // Confirming the clear empties the history asynchronously, so the test waits before
        // checking that the adapter is empty.
        await("history cleared") { history.items.isEmpty() }
        assertEquals(0, history.historyAdapter!!.itemCount)
    }

    @Test
    fun job6_searchListsPlaysClearsAndCancels() {
        videos(tmp.root, "Movies", "holiday.mp4", "birthday.mp4", "work.mp4")
        val (main, home) = openHome(tmp.root, 3)
        home.ivSearch.performClick()
        val search = started<VideoSearchActivity>(main)
        idle()
        val fragment = search.searchFragment
        val box = fragment.requireView().findViewById<EditText>(R.id.et_search_name)
        // Filtering runs as the text changes, with no submit. "day" matches holiday and birthday
        // but not work, and only the set is checked because the order is not fixed.
        box.setText("day")
        assertEquals(setOf("holiday.mp4", "birthday.mp4"), titles(fragment.historyAdapter!!.mData).toSet())
        row(fragment.rec, 0).performClick()
        assertEquals("0", startedIntent<VideoActivity>(search).getStringExtra("position"))
        // The player receives the search results as its list, so index 0 is the tapped result.
        assertEquals(fragment.searchList[0], App.videoList[0])

        // Clearing empties the box and the results; cancel then finishes the search screen.
        fragment.requireView().findViewById<View>(R.id.iv_clear).performClick()
        assertEquals("", box.text.toString())
        assertEquals(0, fragment.historyAdapter!!.itemCount)
        fragment.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun job7_albumSwitchSortSelectAndActOnTheSelection() {
        // The names are out of alphabetical order, so sorting a to z gives an order that differs
        // from both the names as given and the newest-first order.
        val files = videos(tmp.root, "Movies", "b.mp4", "a.mp4", "c.mp4")
        val (main, home) = openHome(tmp.root, 3)
        showPage(home, 1)
        await("folder") { home.folderFragment.folderBeans.size == 1 }
        row(home.folderFragment.rec, 0).performClick()
        val album = started<VideoAlbumActivity>(main)
        idle()
        val fragment = album.fragment
        assertEquals("Movies", album.findViewById<TextView>(R.id.tv_title).text)

        album.findViewById<View>(R.id.iv_sort).performClick()
        assertTrue(fragment.rec.adapter is VideoAdapter)
        // A second click goes back to the list adapter.
        album.findViewById<View>(R.id.iv_sort).performClick()

        // the first label is the order position 0 gives: newest first
        album.findViewById<View>(R.id.iv_filter).performClick()
        idle()
        // Row 0 of the album's sort popup is labelled as newest first, and row 2 sorts by name, so
        // the album reads a, b, c.
        assertEquals("Date ↓", row(popupList(), 0).findViewById<TextView>(R.id.tv_name).text)
        row(popupList(), 2).performClick()
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), titles(fragment.historyAdapter!!.mData))

        // a long press enters select mode, taps toggle, select all ticks every row
        row(fragment.rec, 0).performLongClick()
        // The counter reads selected/total; the long press selects row 0, giving 1/3.
        idle()
        assertEquals(View.VISIBLE, album.findViewById<View>(R.id.rl_select).visibility)
        assertEquals("1/3", album.findViewById<TextView>(R.id.tv_num).text)
        row(fragment.rec, 1).performClick()
        assertEquals("2/3", album.findViewById<TextView>(R.id.tv_num).text)
        // A second tap deselects row 1, back to 1/3. Select all then reaches 3/3 and ticks
        // iv_select.
        row(fragment.rec, 1).performClick()
        album.findViewById<View>(R.id.ll_select).performClick()
        assertEquals("3/3", album.findViewById<TextView>(R.id.tv_num).text)
        assertTrue(album.findViewById<ImageView>(R.id.iv_select).isSelected)

        // favourite the selection from the bottom menu
        row(album.findViewById(R.id.rec_bottom), 0).performClick()
        // Bottom item 0 favourites the whole selection and leaves select mode, so all three videos
        // are in the favourites list.
        assertEquals(View.GONE, album.findViewById<View>(R.id.rl_select).visibility)
        assertEquals(3, dao.collectList.size)

        // select all fills the selection again after select mode was left; then a.mp4 alone is deleted
        row(fragment.rec, 0).performLongClick()
        // A new long press enters select mode again, and select all must still reach 3/3.
        album.findViewById<View>(R.id.ll_select).performClick()
        assertEquals("3/3", album.findViewById<TextView>(R.id.tv_num).text)
        // A second tap on select all clears the selection. The tap on row 0, a.mp4 under the
        // a-to-z order, then makes it the only selected video.
        album.findViewById<View>(R.id.ll_select).performClick()
        row(fragment.rec, 0).performClick()
        // Bottom item 3 asks to delete, and tv_yes confirms.
        row(album.findViewById(R.id.rec_bottom), 3).performClick()
        idle()
        popup().contentView.findViewById<View>(R.id.tv_yes).performClick()
        assertFalse(files[1].exists())
        assertEquals(listOf("b.mp4", "c.mp4"), titles(fragment.historyAdapter!!.mData))
        // The delete removes a.mp4's database row as well as the file; the "%" search reads every
        // remaining row.
        assertEquals(listOf("b.mp4", "c.mp4"), dao.getSearchList("%").map { it.title }.sorted())
    }

    @Test
    fun job8_itemMenuActions() {
        val files = videos(tmp.root, "Movies", "other.mp4", "clip.mp4")
        val (main, home) = openHome(tmp.root, 2)
        val video = home.videoFragment
        // Opens the row's "more" popup, whose items the steps below tap by index.
        fun menu(position: Int) {
            row(video.rec, position).findViewById<View>(R.id.rl_more).performClick()
            idle()
        }
        fun tapMenuItem(item: Int) {
            row(popupList(), item).performClick()
            idle()
        }

        // clip.mp4 was made last, so it is row 0 of the newest-first list.
        menu(0)
        assertEquals(9, popupList().adapter!!.itemCount)
        tapMenuItem(1) // favourite
        // Favouriting changes saveType to "3" once the list reloads; a second tap sets it back to
        // "0".
        await("favourite") { (video.listAdapter.mData[0] as VideoBean).saveType == "3" }
        menu(0)
        tapMenuItem(1) // favourite again: no longer one
        await("unfavourite") { (video.listAdapter.mData[0] as VideoBean).saveType == "0" }

        menu(0)
        tapMenuItem(0) // background play
        assertEquals("0", startedIntent<VideoActivity>(main).getStringExtra("position"))
        // Background play gives the player a list holding only the chosen video, unlike a row tap,
        // which passes the whole list.
        assertEquals(listOf("clip.mp4"), App.videoList.map { it.title })

        menu(0)
        tapMenuItem(5) // rename keeps the extension
        val name = popup().contentView.findViewById<EditText>(R.id.et_name)
        // The rename box shows the name without its extension, and the renamed file keeps .mp4.
        assertEquals("clip", name.text.toString())
        name.setText("holiday")
        popup().contentView.findViewById<View>(R.id.tv_commit).performClick()
        await("renamed") { titles(video.listAdapter.mData).contains("holiday.mp4") }

        menu(0)
        tapMenuItem(7) // info
        assertEquals("holiday.mp4", popup().contentView.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("00:02", popup().contentView.findViewById<TextView>(R.id.tv_duration).text)
        popup().dismiss()

        menu(0)
        tapMenuItem(6) // share
        // Share opens the system chooser.
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)

        // After the rename, row 1 is other.mp4, files[0], and deleting it removes the file from
        // disk.
        menu(1)
        tapMenuItem(8) // delete: the file and the row go
        popup().contentView.findViewById<View>(R.id.tv_yes).performClick()
        assertFalse(files[0].exists())
        await("deleted") { video.listAdapter.mData.size == 1 }

        menu(0)
        tapMenuItem(4) // lock in the private folder: no PIN yet, so the PIN popup asks for one
        // Locking removes the video from the list and puts it in the private list.
        await("locked") { video.listAdapter.mData.isEmpty() }
        assertEquals(listOf("holiday.mp4"), dao.privateList.map { it.title })
        popup().contentView.findViewById<View>(R.id.tv_yes).performClick()
        // With no PIN set, confirming the PIN popup opens SetPwdActivity with type 1.
        assertEquals(1, startedIntent<com.melmemex.player.ui.mine.SetPwdActivity>(main).getIntExtra("type", 0))

        // the history menu's fourth row locks the video in the private folder, its first removes from history
        dao.setCustom(files[1].absolutePath, System.currentTimeMillis())
        // Gives files[1] a custom entry and a history entry through the DAO, so the History page
        // has one row to act on.
        dao.setHistory(0, files[1].absolutePath, System.currentTimeMillis(), 100)
        showPage(home, 3)
        await("history") { home.historyFragment.items.size == 1 }
        fun historyMenu() {
            row(home.historyFragment.rec, 0).findViewById<View>(R.id.rl_more).performClick()
            idle()
        }
        historyMenu()
        // The history row's menu has four items.
        assertEquals(4, popupList().adapter!!.itemCount)
        tapMenuItem(3)
        await("locked from history") { dao.privateList.size == 1 }
        historyMenu()
        // Item 0 removes the video from history, which empties the page once the list reloads.
        tapMenuItem(0)
        await("removed from history") { home.historyFragment.items.isEmpty() }
    }
}
