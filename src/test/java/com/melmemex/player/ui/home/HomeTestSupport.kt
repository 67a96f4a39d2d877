package com.melmemex.player.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melmemex.player.App
import com.melmemex.player.MainActivity
import com.melmemex.player.R
import com.melmemex.player.db.VideoDatabase
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.MediaFixture
import java.io.File

/** Shared steps of the home tests: videos on the device, the home screen, rows, popups, started screens. */
object HomeTestSupport {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (the scan and Room's queries run on threads). */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            idle()
            Thread.sleep(20)
        }
    }

    /** Videos root/<folder>/<name> of 2 s, made in this order a second apart (the index dates them by creation). */
    fun videos(root: File, folder: String, vararg names: String): List<File> {
        val dir = File(root, folder)
        return names.map { name ->
            Thread.sleep(1100)
            MediaFixture.makeVideo(File(dir, name), 2.0)
        }
    }

    /** MainActivity on its home tab, once the video page lists [count] videos. */
    fun openHome(root: File, count: Int): Pair<MainActivity, HomeFragment> {
        MediaFixture.install(root)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val home = host.childFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        await("$count videos listed") {
            home.videoFragment.view != null && home.videoFragment.listAdapter.mData.size == count
        }
        return main to home
    }

    fun titleLabel(home: HomeFragment, index: Int): TextView =
        ((home.requireView().findViewById<MagicIndicator>(R.id.tab_layout).navigator as CommonNavigator)
            .getPagerTitleView(index) as View).findViewById(R.id.tv_title)

    /** Shows page [index] by tapping its tab title. */
    fun showPage(home: HomeFragment, index: Int) {
        ((home.requireView().findViewById<MagicIndicator>(R.id.tab_layout).navigator as CommonNavigator)
            .getPagerTitleView(index) as View).performClick()
        idle()
        check(home.requireView().findViewById<ViewPager>(R.id.pager).currentItem == index)
    }

    /** The view of row [position] of the list, laid out as on a phone screen. */
    fun row(list: RecyclerView, position: Int): View {
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    fun popupList(): RecyclerView = popup().contentView.findViewById(R.id.recycler_view)

    /** The intent the activity started last, checked to target [T]. */
    inline fun <reified T : AppCompatActivity> startedIntent(from: AppCompatActivity): Intent {
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == T::class.java.name) { "started ${intent.component}" }
        return intent
    }

    /** The activity the given one started last, built and shown as Android would. */
    inline fun <reified T : AppCompatActivity> started(from: AppCompatActivity): T =
        Robolectric.buildActivity(T::class.java, startedIntent<T>(from)).setup().get()

    /** Forgets the process-wide state one test leaves behind (database, play list). */
    fun reset() {
        App.videoView?.release()
        App.videoView = null
        App.videoList = ArrayList()
        MediaFixture.awaitScans()
        VideoDatabase.instance?.close()
        VideoDatabase.instance = null
    }
}
