/*
 * Stopping releases the shared App.videoView and clears the reference, so later null checks see no
 * player. It then hides the fragment's bottom music bar.
 */
package app.music.listeners

import android.view.View
import android.widget.LinearLayout
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.ui.music.MusicFragment

class StopPlayerClickListener(private val musicFragment: MusicFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        App.videoView?.release()
        App.videoView = null
        musicFragment.requireView().findViewById<LinearLayout>(R.id.ll_bottom_music).visibility = View.GONE
    }
}
