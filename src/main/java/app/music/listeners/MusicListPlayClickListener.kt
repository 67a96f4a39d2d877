/*
 * On click, reads musicList from the video DAO, makes it App.filteredVideoList, and starts
 * SongActivity at index 0 with the flag set to false.
 */
package app.music.listeners

import android.view.View
import com.melmemex.player.App
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.music.MusicFragment
import com.melmemex.player.ui.music.SongActivity

class MusicListPlayClickListener(private val fragment: MusicFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The database read happens synchronously inside onClick.
        val list =
            VideoDatabase.getInstance().videoDao().musicList
        App.filteredVideoList = list

        SongActivity.Launcher.start(
            fragment.appContext,
            0,
            false,
        )
    }
}
