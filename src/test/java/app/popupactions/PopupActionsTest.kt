/*
 * Robolectric tests that drive the home screen's video menu through HomeTestSupport. Each test
 * writes videos into tmp and opens home with the expected count. menuItem then clicks the row's
 * more button and picks a popup row by index. Each test finally acts on the popup's own views and
 * checks the latest toast, whether the popup is showing, and the database.
 */
package app.popupactions

import android.view.View
import android.widget.EditText
import app.model2.VideoBean
import com.melmemex.player.R
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.home.HomeTestSupport
import com.melmemex.player.ui.home.HomeTestSupport.idle
import com.melmemex.player.ui.home.HomeTestSupport.openHome
import com.melmemex.player.ui.home.HomeTestSupport.popup
import com.melmemex.player.ui.home.HomeTestSupport.popupList
import com.melmemex.player.ui.home.HomeTestSupport.row
import com.melmemex.player.ui.home.HomeTestSupport.videos
import com.melmemex.player.ui.home.fragment.VideoFragment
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
import org.robolectric.shadows.ShadowToast

/** The rules of the popups' own listeners, from the video menu of the home screen. */
@RunWith(RobolectricTestRunner::class)
class PopupActionsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Running reset both before and after each test keeps state left by another test out of this
     * one, and this test's state out of the next.
     */
    @Before
    @After
    fun tearDown() = HomeTestSupport.reset()

    private fun menuItem(video: VideoFragment, title: String, item: Int) {
        // Rows are found by title rather than by index because the adapter's list may hold entries
        // that are not VideoBean. indexOfFirst gives -1 when no row has that title.
        val position = video.listAdapter.mData.indexOfFirst { (it as? VideoBean)?.title == title }
        row(video.rec, position).findViewById<View>(R.id.rl_more).performClick()
        idle()
        row(popupList(), item).performClick()
        idle()
    }

    private fun popupView(id: Int): View = popup().contentView.findViewById(id)

    @Test
    fun addToPlaylist_createRowNeedsAName_andAVideoIsAddedOnce() {
        videos(tmp.root, "Movies", "clip.mp4")
        val video = openHome(tmp.root, 1).second.videoFragment
        val lists = VideoDatabase.getInstance().playListDao()

        menuItem(video, "clip.mp4", 2) // add to playlist: its only row creates one
        row(popupList(), 0).performClick()
        idle()
        popupView(R.id.tv_save).performClick()
        idle()
        // Saving with an empty name shows a toast, keeps the popup open and writes no playlist.
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast())
        assertTrue(popup().isShowing)
        assertTrue(lists.getListByType2(0).isEmpty())
        (popupView(R.id.et_name) as EditText).setText("Trips")
        popupView(R.id.tv_save).performClick()
        idle()
        assertFalse(popup().isShowing)
        assertEquals(listOf("Trips"), lists.getListByType2(0).map { it.folderName })

        // The fragment sees new playlists asynchronously, so the next adds wait until it holds
        // Trips; until then the popup could still be built from the list without it.
        HomeTestSupport.await("playlist observed") { video.playLists.any { it.folderName == "Trips" } }
        // Adding the same video twice must leave it in Trips exactly once.
        repeat(2) {
            menuItem(video, "clip.mp4", 2)
            row(popupList(), 0).performClick()
            idle()
        }
        assertEquals(listOf("clip.mp4"), lists.getListByType2(0)[0].videos.map { it.title })
    }

    @Test
    fun renameWithNoName_keepsTheTitle() {
        videos(tmp.root, "Movies", "trip.final.mkv", "clip.mp4", "other.mp4")
        val video = openHome(tmp.root, 3).second.videoFragment

        menuItem(video, "trip.final.mkv", 5) // rename
        (popupView(R.id.et_name) as EditText).setText("")
        popupView(R.id.tv_commit).performClick()
        idle()
        // An empty name shows the error toast, and the checks below confirm that no title changed.
        assertEquals("\u8f93\u5165\u9519\u8bef", ShadowToast.getTextOfLatestToast())
        // The pattern "%" matches every row, and sorting makes the check independent of the
        // query's row order.
        assertEquals(listOf("clip.mp4", "other.mp4", "trip.final.mkv"),
            VideoDatabase.getInstance().videoDao().getSearchList("%").map { it.title }.sorted())
    }
}
