/*
 * Reads the favorites list from the video DAO and opens the video album screen with it.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.home.VideoAlbumActivity
import com.melmemex.player.ui.home.fragment.PlayListFragment
import java.io.Serializable

class FavoritesClickListener(private val fragment: PlayListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val videoDao = VideoDatabase.getInstance().videoDao()
        val collectList = videoDao.getCollectList()
        val intent = Intent(fragment.appContext, VideoAlbumActivity::class.java).apply {
            // The receiving activity reads the extras under the keys "list" and "title". The cast
            // throws if the returned list is not Serializable.
            putExtra("list", collectList as Serializable)
            putExtra("title", "Favorites")
        }
        fragment.startActivity(intent)
    }
}
