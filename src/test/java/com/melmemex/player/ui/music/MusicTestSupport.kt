package com.melmemex.player.ui.music

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melmemex.player.App
import com.melmemex.player.MainActivity
import com.melmemex.player.R
import com.melmemex.player.db.VideoDatabase
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.MediaFixture
import java.io.File

/** Shared steps of the music tests: songs on the device, the app's Music tab, the screens it starts. */
object MusicTestSupport {

    /** Runs the main looper until the condition holds (the scan and Room's queries run on threads). */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Lets 50 ms of the main looper pass. The tests pause the Choreographer, so frames (layout and
     * the endless cover rotation) run only as far as the clock is moved here.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    fun pauseFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

    /** Songs (title, artist, album) of 2 minutes in root/Music, each one a minute newer than the one before. */
    fun songs(root: File, vararg songs: Triple<String, String, String>): List<File> {
        val dir = File(root, "Music")
        val now = System.currentTimeMillis() - 3_600_000
        val files = songs.mapIndexed { i, (title, artist, album) ->
            if (i > 0) Thread.sleep(1100) // date_added has whole seconds
            MediaFixture.makeSong(File(dir, "$title.mp3"), 120.0, title, artist, album)
                .also { it.setLastModified(now + i * 60_000L) }
        }
        MediaFixture.install(root)
        return files
    }

    /** MainActivity with its Music tab shown, once the all-songs page lists [count] songs. */
    fun openMusicTab(count: Int): Pair<MainActivity, MusicFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_music
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val music = host.childFragmentManager.fragments.filterIsInstance<MusicFragment>().first()
        await("$count songs listed") {
            music.allSongsFragment.view != null && music.allSongsFragment.listAdapter.itemCount == count
        }
        return main to music
    }

    /** The row [index] of the page's list, once it is laid out. */
    fun row(page: androidx.fragment.app.Fragment, index: Int): View {
        val rec = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rec)
        await("row $index shown") { rec.findViewHolderForAdapterPosition(index) != null }
        return rec.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Shows page [index] of the Music tab by tapping its tab title. */
    fun showPage(music: MusicFragment, index: Int) {
        (titleView(music, index) as View).performClick()
        idle()
        check(music.requireView().findViewById<ViewPager>(R.id.pager).currentItem == index)
    }

    fun titleView(music: MusicFragment, index: Int) =
        (music.requireView().findViewById<MagicIndicator>(R.id.tab_layout_music).navigator as CommonNavigator)
            .getPagerTitleView(index)

    /** The activity the given one started last, built and shown as Android would. */
    inline fun <reified T : AppCompatActivity> started(from: AppCompatActivity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == T::class.java.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    /** Forgets the process-wide state one test leaves behind (shared player, database, queue). */
    fun reset() {
        App.videoView?.release()
        App.videoView = null
        SongActivity.controller = null
        App.selectedThemeIndex = 0
        MediaFixture.awaitScans()
        VideoDatabase.instance?.close()
        VideoDatabase.instance = null
    }
}
