/*
 * Drives the PIN screen directly through its "type" extra: as these tests use it, 0 checks a PIN,
 * 1 sets one that must be typed twice and 2 changes one after the old PIN. Digits are tapped on
 * the screen's keypad, and results are read from preferences, the tips line, toasts and the shown
 * popup. Only aWrongPinIsRefused registers the test with EventBus, to show a wrong PIN posts no
 * PinEvent.
 */
package com.melmemex.player.ui.mine

import android.content.Intent
import android.widget.TextView
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.ui.mine.MineTestSupport.settings
import com.melmemex.player.ui.mine.MineTestSupport.typePin
import events.PinEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SetPwdActivityTest {
    /**
     * Collects every PinEvent delivered while the test is registered.
     */
    private val pins = ArrayList<PinEvent>()

    @Subscribe
    fun onPin(event: PinEvent) {
        pins.add(event)
    }

    @After
    fun tearDown() {
        // Unregistered before the reset, so no later test's events reach this instance.
        EventBus.getDefault().unregister(this)
        MineTestSupport.reset()
    }

    private fun open(type: Int): SetPwdActivity {
        val intent = Intent(App.instance, SetPwdActivity::class.java).putExtra("type", type)
        return MineTestSupport.track(Robolectric.buildActivity(SetPwdActivity::class.java, intent)).setup().get()
    }

    private fun tips(activity: SetPwdActivity) = activity.findViewById<TextView>(R.id.tv_tips).text.toString()

    @Test
    fun settingAPinTakesItTwiceAndShowsIt() {
        // Type 1 asks for the PIN again after the first entry, then saves it and shows it in a
        // popup whose commit button finishes the screen.
        val screen = open(1)
        typePin(screen, "4321")
        assertEquals("Enter the PIN again", tips(screen))
        typePin(screen, "4321")

        assertEquals("4321", settings().getString("key_pin", ""))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("4321", popup.contentView.findViewById<TextView>(R.id.tv_pin).text.toString())
        popup.contentView.findViewById<TextView>(R.id.tv_commit).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun changingThePinAsksForTheOldOneFirst() {
        settings().edit().putString("key_pin", "1234").commit()
        // Type 2 checks the old PIN first, then takes the new one twice and finishes with a toast.
        val screen = open(2)
        assertEquals("Change PIN", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        typePin(screen, "1234")
        assertEquals("Enter a new 4-digit PIN", tips(screen))
        typePin(screen, "5678")
        typePin(screen, "5678")

        assertEquals("5678", settings().getString("key_pin", ""))
        assertEquals("PIN changed", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aWrongPinIsRefused() {
        EventBus.getDefault().register(this)
        settings().edit().putString("key_pin", "1234").commit()
        val check = open(0)
        typePin(check, "9999")
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast())
        // A wrong entry empties the input box and keeps the screen open.
        assertEquals("", check.findViewById<TextView>(R.id.splitEditText).text.toString())
        assertFalse(check.isFinishing)
        assertTrue(pins.isEmpty())

        // a wrong old PIN does not lead on to a new one
        val change = open(2)
        typePin(change, "9999")
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast())
        // The change screen stays on its first step and the saved PIN is untouched.
        assertEquals("Enter your old PIN", tips(change))
        assertEquals("1234", settings().getString("key_pin", ""))
    }

    @Test
    fun aConfirmationThatDiffersIsRefused() {
        val screen = open(1)
        typePin(screen, "1111")
        // Differing entries are refused, the screen returns to the first step and nothing is
        // saved.
        typePin(screen, "2222")

        assertEquals("The two PINs differ", ShadowToast.getTextOfLatestToast())
        assertEquals("Enter a new 4-digit PIN", tips(screen))
        assertEquals("", settings().getString("key_pin", ""))
        assertFalse(screen.isFinishing)
    }
}
