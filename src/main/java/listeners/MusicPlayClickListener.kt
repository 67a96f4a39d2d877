package listeners

import android.view.View
import com.melmemex.player.App

/**
 * Play/pause button of the Music tab's bottom bar. The icon follows from the PlayEvent the player
 * posts.
 */
class MusicPlayClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        App.videoView?.let { if (it.isPlaying) it.pause() else it.start() }
    }
}
