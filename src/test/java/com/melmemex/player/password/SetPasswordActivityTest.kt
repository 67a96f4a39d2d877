/*
 * Drives the pattern lock screen with real touch events to check that a pattern is created,
 * confirmed, verified and reset. A pattern is stored under the "password" preference as its dot
 * indices in drawing order, so dots 0, 1, 2 and 5 become "0125". A successful create or verify
 * starts VideoListActivity with the "secret" extra and finishes the screen. Each test opens a
 * fresh activity, and the tests that need an existing pattern commit it to the preferences before
 * opening.
 */
package com.melmemex.player.password

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.ui.VideoListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetPasswordActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the pattern view
     * has been laid out by the time it is touched.
     */
    private fun open(): SetPasswordActivity =
        Robolectric.buildActivity(SetPasswordActivity::class.java).setup().get()

    /**
     * Runs everything queued on the main looper, so text and button changes the screen posts have
     * landed before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Draws through the dots (0-8, row by row) of the screen's 3×3 pattern view with one finger. */
    private fun draw(screen: SetPasswordActivity, vararg dots: Int) {
        val view = screen.findViewById<LocusPassWordView>(R.id.mPassWordView2)
        // A zero width would mean the view was never laid out and every touch would land at 0,0.
        assertTrue(view.width > 0)
        // A dot maps to the centre of its cell, in column i % 3 and row i / 3. On a 300-pixel-wide
        // view, dot 5 gets x = 300 × 2.5 / 3 = 250.
        fun x(i: Int) = view.width * (i % 3 + 0.5f) / 3f
        fun y(i: Int) = view.height * (i / 3 + 0.5f) / 3f
        // All events share one down time, so the view sees them as a single gesture.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, i: Int) =
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x(i), y(i), 0))
        // The gesture goes down on the first dot, moves through every dot including the first, and
        // lifts on the last.
        touch(MotionEvent.ACTION_DOWN, dots.first())
        dots.forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, dots.last())
        idle()
    }

    private fun explain(screen: SetPasswordActivity) = screen.findViewById<TextView>(R.id.tv_explain).text.toString()
    private fun confirm(screen: SetPasswordActivity) = screen.findViewById<Button>(R.id.btn_confirm)
    private fun stored() = App.preferences.getString("password", "")

    private fun assertOpensSecretSpace(screen: SetPasswordActivity) {
        // Returns null when nothing was started with startActivityForResult, which is what the
        // wrong-pattern test checks.
        val intent: Intent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(VideoListActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("secret", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPatternDrawnTwiceIsKeptAndOpensTheSecretSpaceNowAndLater() {
        val create = open()
        // With no stored pattern the screen opens in create mode.
        assertEquals("Draw a new pattern", explain(create))
        draw(create, 0, 1, 2, 5)
        assertEquals(View.VISIBLE, confirm(create).visibility)
        // After the first drawing the confirm button shows but stays disabled until a second
        // drawing matches it.
        assertFalse(confirm(create).isEnabled)
        draw(create, 0, 1, 2, 5)
        assertTrue(confirm(create).isEnabled)
        confirm(create).performClick()
        assertEquals("0125", stored())
        assertOpensSecretSpace(create)

        // A second screen opened after saving finds the stored pattern, so it asks for
        // verification rather than a new pattern.
        val verify = open()
        draw(verify, 0, 1, 2, 5)
        assertOpensSecretSpace(verify)
    }

    @Test
    fun aConfirmationThatDiffersIsRefused() {
        val create = open()
        draw(create, 0, 1, 2, 5)
        draw(create, 0, 3, 6, 7)
        assertEquals("The patterns differ, draw it again", explain(create))
        assertFalse(confirm(create).isEnabled)
        // A mismatched confirmation stores nothing.
        assertEquals("", stored())
    }

    @Test
    fun aWrongPatternDoesNotOpenTheSecretSpace() {
        // commit() writes synchronously, so the pattern is stored before the screen reads it while
        // opening.
        App.preferences.edit().putString("password", "0125").commit()
        val verify = open()
        draw(verify, 6, 7, 8)
        assertEquals("Wrong pattern, try again", explain(verify))
        assertNull(shadowOf(verify).nextStartedActivityForResult)
        assertFalse(verify.isFinishing)
    }

    @Test
    fun resetClickChangesThePatternAfterTheCurrentOne() {
        App.preferences.edit().putString("password", "0125").commit()
        val screen = open()
        screen.findViewById<View>(R.id.tv_reset).performClick()
        assertEquals("Draw your current pattern", explain(screen))
        draw(screen, 2, 4, 6)
        // Reset first asks for the current pattern, and a wrong one leaves the stored value
        // unchanged.
        assertEquals("Wrong pattern, draw your current pattern", explain(screen))
        assertEquals("0125", stored())

        draw(screen, 0, 1, 2, 5)
        assertEquals("Draw a new pattern", explain(screen))
        draw(screen, 8, 4, 0)
        draw(screen, 8, 4, 0)
        confirm(screen).performClick()
        // The new pattern through dots 8, 4 and 0 is stored as "840", replacing "0125".
        assertEquals("840", stored())
        assertOpensSecretSpace(screen)
    }
}
