package listeners

import android.app.Activity
import android.view.View

/** iv_cancel of the music album screen, which has no select mode: it leaves the screen. */
class CancelClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        (v.context as Activity).onBackPressed()
    }
}
