/*
 * The keypad's paint is changed in place and returned. The colour is read from
 * SharedIntStore.value on every call, and 22sp becomes pixels through the activity's scaled
 * density, e.g. 44px at scale 2.
 */
package keyboard

import android.graphics.Paint
import android.util.TypedValue
import app.media.SharedIntStore
import com.jay.easykeyboard.impl.IKeyBoardUIChange
import com.melmemex.player.ui.mine.SetPwdActivity

/** Key labels of the PIN keypad in the theme colour, 22sp. */
class KeyboardUiSetter(private val activity: SetPwdActivity) : IKeyBoardUIChange {
    override fun setPaint(paint: Paint): Paint {
        paint.color = SharedIntStore.value
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 22f, activity.resources.displayMetrics
        )
        return paint
    }
}
