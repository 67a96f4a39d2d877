/*
 * Tapping the cover calls toggleMode, then loads the modeIcons entry at App.selectedThemeIndex
 * into the cover view. That same index chooses the next track in PlayStateChangeListener when a
 * track completes.
 */
package app.music.listeners

import android.view.View
import android.widget.ImageView
import app.crypto.ImageLoader
import com.melmemex.player.App
import com.melmemex.player.ui.music.SongActivity

class SongCoverClickListener(private val songActivity: SongActivity, private val coverImage: ImageView) : View.OnClickListener {

    override fun onClick(v: View?) {
        songActivity.toggleMode()

        ImageLoader.display(
            songActivity.appContext,
            coverImage,
            songActivity.modeIcons[App.selectedThemeIndex],
        )
    }
}
