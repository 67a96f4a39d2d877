// Hand-written stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic):
// same package and property names, so `import kotlinx.android.synthetic.main.activity_equalizer.*` compiles unchanged.
package kotlinx.android.synthetic.main.activity_equalizer

import android.app.Activity
import androidx.appcompat.widget.SwitchCompat
import com.melmemex.player.R
import com.melmemex.player.weiget.ClickableLinearLayout
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.sw: SwitchCompat get() = findViewById(R.id.sw)
val Activity.ll_main: ClickableLinearLayout get() = findViewById(R.id.ll_main)
val Activity.tab_type: MagicIndicator get() = findViewById(R.id.tab_type)
val Activity.tab_reverb: MagicIndicator get() = findViewById(R.id.tab_reverb)
