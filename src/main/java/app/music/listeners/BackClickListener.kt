/*
 * Forwards a back click to the fragment's activity; nothing happens when the fragment has no
 * activity.
 */
package app.music.listeners

import android.view.View
import com.melmemex.player.ui.music.MusicSearchFragment

class BackClickListener(val fragment: MusicSearchFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity
        if (activity != null) {
            activity.onBackPressed()
        }
    }
}
