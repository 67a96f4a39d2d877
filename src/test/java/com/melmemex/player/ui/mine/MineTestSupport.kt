package com.melmemex.player.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jay.easykeyboard.SystemKeyboard
import com.melmemex.player.App
import com.melmemex.player.MainActivity
import com.melmemex.player.R
import com.melmemex.player.db.VideoDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.MediaFixture
import java.io.File

/** The app on its Mine tab, the PIN keypad and the screens started from it. */
object MineTestSupport {
    private val controllers = ArrayList<ActivityController<*>>()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun settings() = App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE)

    /** MainActivity with the Mine tab chosen in the bottom bar. */
    fun openMine(emptyFolder: File): Pair<MainActivity, MineFragment> {
        MediaFixture.install(emptyFolder)
        val main = track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val mine = host.childFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        return main to mine
    }

    fun <T : AppCompatActivity> track(c: ActivityController<T>): ActivityController<T> {
        controllers.add(c)
        return c
    }

    /** The screen [from] started last, checked to be a [T], built and shown as Android would. */
    inline fun <reified T : AppCompatActivity> started(from: AppCompatActivity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == T::class.java.name) { "started ${intent.component}" }
        return track(Robolectric.buildActivity(T::class.java, intent)).setup().get()
    }

    /** Taps the digits of [pin] on the screen's keypad. */
    fun typePin(activity: SetPwdActivity, pin: String) {
        val keyboard = activity.findViewById<SystemKeyboard>(R.id.mKeyboard)
        for (digit in pin) {
            keys(keyboard).first { it.text.toString() == digit.toString() }.performClick()
            idle()
        }
    }

    private fun keys(group: ViewGroup): List<Button> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is Button -> listOf(child)
            is ViewGroup -> keys(child)
            else -> emptyList()
        }
    }

    /** Ends the screens a test opened (so their subscribers leave the EventBus) and the database. */
    fun reset() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        MediaFixture.awaitScans()
        VideoDatabase.instance?.close()
        VideoDatabase.instance = null
    }
}
