/*
 * On click, starts SongActivity from the fragment's context at index 0 with the flag set to true,
 * leaving App.filteredVideoList as it is.
 */
package app.music.listeners

import android.view.View
import com.melmemex.player.ui.music.MusicFragment
import com.melmemex.player.ui.music.SongActivity

class MusicFragmentPlayClickListener(private val fragment: MusicFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        SongActivity.Launcher.start(
            fragment.appContext,
            0,
            true,
        )
    }
}
