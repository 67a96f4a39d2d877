/*
 * Opens the main screen on its Mine tab over an empty media folder and checks the entries there
 * and the screens they start: theme picker, VIP page, private folder with and without a PIN, and
 * the settings rows. tearDown runs before and after every test, so screens, the database and
 * preferences state an earlier test left are cleared first and again at the end. Started screens
 * are built through MineTestSupport.started, which checks the intent's target and tracks the
 * controller for reset to destroy. label reads a row after laying the list out; same compares
 * drawables by constant state.
 */
package com.melmemex.player.ui.mine

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.media.SharedIntStore
import app.model2.ThemeBean
import app.model2.VideoBean
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melmemex.player.MainActivity
import com.melmemex.player.R
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.home.VideoAlbumActivity
import com.melmemex.player.ui.music.Mp3ConverterActivity
import com.melmemex.player.ui.home.HomeTestSupport.row
import com.melmemex.player.ui.mine.MineTestSupport.idle
import com.melmemex.player.ui.mine.MineTestSupport.openMine
import com.melmemex.player.ui.mine.MineTestSupport.started
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Both annotations on one method: the reset runs before each test and again after it.
     */
    @Before
    @After
    fun tearDown() = MineTestSupport.reset()

    /**
     * row lays the list out at 1080x1920 first, so the holder for position exists.
     */
    private fun label(list: RecyclerView, position: Int) =
        row(list, position).findViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * Drawables loaded from one resource share a constant state, so this matches even though each
     * load yields a new object.
     */
    private fun same(a: Drawable, res: Int, from: View) =
        a.constantState == from.resources.getDrawable(res, null).constantState

    @Test
    fun minePageShowsItsEntriesAndTheSettingsList() {
        val (main, mine) = openMine(tmp.newFolder())
        val root = mine.requireView()
        for (id in listOf(R.id.iv_vip, R.id.ll_theme, R.id.ll_converter, R.id.ll_private_folder)) {
            assertEquals(View.VISIBLE, root.findViewById<View>(id).visibility)
        }
        val list = root.findViewById<RecyclerView>(R.id.recy)
        // Three rows in this order; the version label uses the full-width colon exactly as
        // written.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Change password", label(list, 0))
        assertEquals("Share", label(list, 1))
        assertEquals("Version：1.0.0", label(list, 2))

        root.findViewById<View>(R.id.ll_converter).performClick()
        assertEquals(Mp3ConverterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingAThemeSavesItAndReThemesTheOpenScreens() {
        val (main, mine) = openMine(tmp.newFolder())
        mine.requireView().findViewById<View>(R.id.ll_theme).performClick()
        val themes = started<FeatureThemeActivity>(main)
        val list = themes.findViewById<RecyclerView>(R.id.rec)
        // One row per theme ThemeBean.createThemes defines.
        assertEquals(ThemeBean.createThemes().size, list.adapter!!.itemCount)

        row(list, 2).performClick()
        // Runs the looper so the theme change reaches the screens already open.
        idle()

        val chosen = ThemeBean.createThemes()[2]
        // The chosen index itself is stored under key_theme.
        assertEquals(2, MineTestSupport.settings().getInt("key_theme", -1))
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // The bottom bar takes the theme's tabColor, and SharedIntStore holds its themeColor.
        assertEquals(main.getColor(chosen.tabColor), (bar.background as ColorDrawable).color)
        assertEquals(main.getColor(chosen.themeColor), SharedIntStore.value)
        assertTrue(same(row(list, 2).findViewById<LinearLayout>(R.id.ll).background, R.drawable.bg_theme, list))

        // a new start of the main screen comes up in the saved theme
        val again = MineTestSupport.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        // A main screen built after the change reads the saved theme and paints its bar the same
        // way.
        val newBar = again.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(main.getColor(chosen.tabColor), (newBar.background as ColorDrawable).color)
    }

    @Test
    fun vipScreenPagesTheBenefitsAndMarksTheChosenPlan() {
        val (main, mine) = openMine(tmp.newFolder())
        mine.requireView().findViewById<View>(R.id.iv_vip).performClick()
        val vip = started<VipActivity>(main)
        val pager = vip.findViewById<ViewPager2>(R.id.vp2)
        assertEquals(3, pager.adapter!!.itemCount)
        val dots = vip.findViewById<LinearLayout>(R.id.ll_indicator)
        // One indicator dot per page.
        assertEquals(3, dots.childCount)

        pager.currentItem = 2
        idle()
        // The dot of the current page uses bg_vip_white, the others bg_vip_gray.
        assertTrue(same(dots.getChildAt(2).background, R.drawable.bg_vip_white, dots))
        assertTrue(same(dots.getChildAt(0).background, R.drawable.bg_vip_gray, dots))

        val year = vip.findViewById<View>(R.id.cl_year)
        val month = vip.findViewById<View>(R.id.cl_month)
        // Plan selection is exclusive: the tapped plan gets bg_money_select and the other goes
        // back to bg_money_custom.
        month.performClick()
        assertTrue(same(month.background, R.drawable.bg_money_select, month))
        assertTrue(same(year.background, R.drawable.bg_money_custom, year))
        year.performClick()
        assertTrue(same(year.background, R.drawable.bg_money_select, year))
        assertTrue(same(month.background, R.drawable.bg_money_custom, month))
    }

    @Test
    fun privateFolderOpensAtOnceWithoutAPinAndAfterTheRightPinWithOne() {
        // The private video is stored before the main screen opens, so the Mine tab finds it.
        val dao = VideoDatabase.getInstance().videoDao()
        dao.addVideoInfo(VideoBean("/sdcard/Movies/secret.mp4").apply { title = "secret.mp4" })
        dao.setPrivate("/sdcard/Movies/secret.mp4", System.currentTimeMillis())
        val (main, mine) = openMine(tmp.newFolder())
        val entry = mine.requireView().findViewById<View>(R.id.ll_private_folder)

        // With no PIN saved the album opens at once, titled "Private", with the private videos in
        // the "list" extra.
        entry.performClick()
        var album: Intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoAlbumActivity::class.java.name, album.component!!.className)
        assertEquals("Private", album.getStringExtra("title"))
        assertEquals(listOf("/sdcard/Movies/secret.mp4"),
            (album.getSerializableExtra("list") as List<*>).map { (it as VideoBean).url })

        // commit writes synchronously, so the next tap already sees the PIN.
        MineTestSupport.settings().edit().putString("key_pin", "1234").commit()
        entry.performClick()
        val pin = started<SetPwdActivity>(main)
        assertEquals("Enter PIN", pin.findViewById<TextView>(R.id.tv_title).text.toString())
        // The right PIN finishes the PIN screen, and the album is then started from the main
        // screen.
        MineTestSupport.typePin(pin, "1234")
        assertTrue(pin.isFinishing)
        album = shadowOf(main).nextStartedActivity
        assertEquals(VideoAlbumActivity::class.java.name, album.component!!.className)
        assertEquals("Private", album.getStringExtra("title"))
    }

    @Test
    fun settingsRowsChangeThePinAndShareTheApp() {
        val (main, mine) = openMine(tmp.newFolder())
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recy)

        // Row 1 shares through a chooser that wraps a plain-text ACTION_SEND.
        row(list, 1).performClick()
        val chooser: Intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Try this video and music player  https://play.google.com/store/apps/details?id=com.melmemex.player",
            send.getStringExtra(Intent.EXTRA_TEXT))

        // With no PIN stored, row 0 opens the PIN screen in set mode.
        row(list, 0).performClick()
        val pin = started<SetPwdActivity>(main)
        assertEquals("Set PIN", pin.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
