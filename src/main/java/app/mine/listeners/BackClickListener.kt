/*
 * Click handler that sends any click to the activity's back handling.
 */
package app.mine.listeners

import android.view.View
import com.melmemex.player.ui.mine.SetPwdActivity

class BackClickListener(private val activity: SetPwdActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
