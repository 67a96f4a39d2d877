// Hand-written stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic):
// same package and property names, so `import kotlinx.android.synthetic.main.activity_video_album.*` compiles unchanged.
package kotlinx.android.synthetic.main.activity_video_album

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.melmemex.player.R

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_cancel: ImageView get() = findViewById(R.id.iv_cancel)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_filter: ImageView get() = findViewById(R.id.iv_filter)
