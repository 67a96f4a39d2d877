/*
 * Checks the legacy video list screen in its private ("secret") mode and in a dictionary group
 * mode, both backed by the ORM table of POMedia rows. media() makes real video files and inserts
 * one row per file. Each row's modify time grows with its position, which fixes the newest-first
 * order that the lists show. rows() reads the table back keyed by title to confirm what an action
 * wrote. Each click drains the main looper so dialogs and list changes have landed, and a delete
 * is polled until its toast appears.
 */
package com.melmemex.player.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.ads.AdView
import com.j256.ormlite.dao.Dao
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.business.FileBusiness
import com.melmemex.player.database.SQLiteHelperOrm
import com.melmemex.player.po.DicModel
import com.melmemex.player.po.POMedia
import com.melmemex.player.ui.home.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.MediaFixture
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Video files made for the test, kept as rows of the legacy media table. */
    private fun media(vararg names: Pair<String, Boolean>): List<File> {
        // Each pair is a file name and whether its row starts locked in the private space.
        val files = MediaFixture.makeVideos(tmp.newFolder("Movies"), *names.map { it.first }.toTypedArray())
        // Opens a helper only for the inserts and closes it afterwards, so the rows are in the
        // table before any screen opens.
        val helper = SQLiteHelperOrm()
        val dao: Dao<POMedia, Long> = helper.getDao(POMedia::class.java)
        files.forEachIndexed { i, f ->
            dao.create(POMedia().apply {
                path = f.absolutePath; title = f.name; parentFileName = "Movies"; file_size = f.length()
                // last_modify_time is 1000 × (i + 1), so a, b and c get 1000, 2000 and 3000. A
                // list that shows newest first therefore reads c, b, a.
                last_modify_time = 1000L * (i + 1); is_secret = names[i].second
            })
        }
        helper.close()
        return files
    }

    /**
     * Keyed by title, so two rows with the same title would keep only the last one; the tests use
     * distinct names.
     */
    private fun rows(): Map<String, POMedia> {
        val helper = SQLiteHelperOrm()
        val all = helper.getDao<Dao<POMedia, Long>, POMedia>(POMedia::class.java).queryForAll()
        helper.close()
        return all.associateBy { it.title }
    }

    /**
     * Drains the looper after setup so loads the screen posted while starting have already filled
     * the list.
     */
    private fun open(intent: Intent) =
        Robolectric.buildActivity(VideoListActivity::class.java, intent).setup().get().also { idle() }

    private fun secretSpace() = open(Intent(App.instance, VideoListActivity::class.java).putExtra("secret", true))

    /**
     * Reads titles from the adapter rather than from child views, so rows that are not drawn still
     * count.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as POMedia).title }

    private fun click(screen: VideoListActivity, id: Int) {
        screen.findViewById<View>(id).performClick()
        idle()
    }

    private fun confirmLatestDialog() {
        // The cast fails if the latest dialog is not a SweetAlertDialog; its confirm button stands
        // for the user accepting.
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        dialog.findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
        idle()
    }

    /**
     * Polls for up to 20000 ms, draining the main looper every 20 ms so that results posted back
     * from other threads can arrive. On time-out, check throws with the given label.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun secretSpaceListsTheLockedFilesAsListOrGridAndSelectsThem() {
        // a and b are locked and c is not, so the private space lists only b (2000) and then a
        // (1000).
        media("a.mp4" to true, "b.mp4" to true, "c.mp4" to false)
        val screen = secretSpace()
        val list = screen.findViewById<ListView>(android.R.id.list)
        val grid = screen.findViewById<GridView>(R.id.gridview)
        assertEquals("Private space", screen.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals(listOf("b.mp4", "a.mp4"), titles(list))
        val banner = screen.findViewById<RelativeLayout>(R.id.adView)
        // The banner's AdView holds no child views here.
        assertEquals(0, (banner.getChildAt(0) as AdView).childCount)

        // Position 1 is a.mp4. The player receives that position as a string extra, and
        // App.videoList holds the list in display order.
        list.performItemClick(null, 1, 1)
        val play = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(VideoActivity::class.java.name, play.component!!.className)
        assertEquals("1", play.getStringExtra("position"))
        assertEquals("a.mp4", App.videoList[1].title)

        click(screen, R.id.show_form_button)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(View.GONE, list.visibility)
        // The list or grid choice is saved under the show_grid preference; a second click returns
        // to the list.
        assertTrue(App.preferences.getBoolean("show_grid", false))
        click(screen, R.id.show_form_button)
        assertEquals(View.VISIBLE, list.visibility)

        // A long press on row 0 enters selection mode with that row selected, so the count reads
        // (1) and select all raises it to (2).
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        val count = screen.findViewById<TextView>(R.id.text_select_count)
        assertEquals("(1)", count.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tool_layout).visibility)
        click(screen, R.id.tv_select_all)
        assertEquals("(2)", count.text.toString())

        click(screen, R.id.tv_info)
        val info = ShadowDialog.getLatestDialog() as SweetAlertDialog
        val text = info.findViewById<TextView>(cn.pedant.SweetAlert.R.id.content_text).text.toString()
        // With more than one file selected, the info dialog summarises them and starts with
        // "Several files" instead of showing one file's details.
        assertTrue(text, text.startsWith("Several files") && text.contains("Size:"))
    }

    @Test
    fun lockUnlockShareAndDeleteActOnTheSelectedFiles() {
        val files = media("a.mp4" to false, "b.mp4" to true, "c.mp4" to true)
        // the "all videos" group, filled from the table as the legacy start did
        App.dicModelMap["-1ALL"] = DicModel().apply { key = "-1ALL"; showName = "All" }
        FileBusiness.initDicFromDb()
        val all = open(Intent(App.instance, VideoListActivity::class.java).putExtra("dic", "-1ALL"))
        val allList = all.findViewById<ListView>(android.R.id.list)
        // Only a.mp4 is unlocked, so the group lists it alone.
        assertEquals(listOf("a.mp4"), titles(allList))
        allList.onItemLongClickListener.onItemLongClick(allList, null, 0, 0)
        // Locking the selection sets is_secret in the table and removes the row from this list.
        click(all, R.id.lock_icon)
        confirmLatestDialog()
        assertTrue(rows().getValue("a.mp4").is_secret)
        assertEquals(0, allList.adapter.count)

        val screen = secretSpace()
        val list = screen.findViewById<ListView>(android.R.id.list)
        // a.mp4 is now locked as well, so the private space holds all three, newest first: c
        // (3000), b (2000), a (1000).
        assertEquals(listOf("c.mp4", "b.mp4", "a.mp4"), titles(list))
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        click(screen, R.id.unlock_icon)
        confirmLatestDialog()
        // Unlocking c.mp4 clears its flag and drops it from the private list.
        assertFalse(rows().getValue("c.mp4").is_secret)
        assertEquals(listOf("b.mp4", "a.mp4"), titles(list))

        // Registers an app that handles sending a video, so the share action has a target and
        // starts a chooser.
        val share = Intent(Intent.ACTION_SEND).setType("video/*")
        shadowOf(screen.packageManager).addResolveInfoForIntent(share,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } })
        list.onItemLongClickListener.onItemLongClick(list, null, 1, 1)
        click(screen, R.id.tv_share)
        val chooser = shadowOf(screen).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Position 1 of [b, a] is a.mp4, which is files[0]. The chooser wraps the send intent, and
        // that intent carries the file's uri as EXTRA_STREAM.
        assertEquals(Uri.fromFile(files[0]), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        // Position 0 is now b.mp4, which is files[1], so the delete should remove that file and
        // its row.
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        click(screen, R.id.tv_delete)
        confirmLatestDialog()
        // The delete reports through a toast, so the test waits for that before checking the file
        // and the table.
        await("deleted") { ShadowToast.getTextOfLatestToast() == "Deleted" }
        assertFalse(files[1].exists())
        assertFalse(rows().containsKey("b.mp4"))
        assertEquals(listOf("a.mp4"), titles(list))
    }
}
