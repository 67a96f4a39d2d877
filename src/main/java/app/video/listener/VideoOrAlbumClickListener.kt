/*
 * For type 0, forwards the clicked view to the VideoActivity's onControlClick. For any other type,
 * reads the collect list through VideoDatabase.getInstance() and opens MusicAlbumActivity with it
 * under the title Favorites.
 */
package app.video.listener

import android.view.View
import app.model2.VideoBean
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.home.VideoActivity
import com.melmemex.player.ui.music.MusicAlbumActivity
import com.melmemex.player.ui.music.MusicPlayListFragment

class VideoOrAlbumClickListener(val type: Int, val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        var playListFragment: MusicPlayListFragment
        var collect: List<VideoBean>
        when (type) {
            0 -> {
                (activity as VideoActivity).onControlClick(v)
            }

            else -> {
                playListFragment = activity as MusicPlayListFragment
                val dao = VideoDatabase.getInstance().videoDao()
                // The list is read synchronously inside the click handler, before the activity
                // starts.
                collect = dao.collectList
                val context = playListFragment.appContext
                MusicAlbumActivity.start(
                    context,
                    collect,
                    "Favorites"
                )
            }
        }
    }
}
