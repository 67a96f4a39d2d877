/*
 * Handles taps on two kinds of list, chosen by type. Type 0 opens a video playlist from a
 * PlayListFragment. Any other value opens an artist's music album from a MusicArtistFragment.
 */
package app.ui.listeners

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.VideoAlbumActivity
import com.melmemex.player.ui.home.fragment.PlayListFragment
import com.melmemex.player.ui.music.MusicAlbumActivity
import com.melmemex.player.ui.music.MusicArtistFragment
import app.model2.FolderBean
import app.model2.FolderEntity
import java.io.Serializable

class PlayListItemClickDispatcher(private val fragment: BaseFragment, private val type: Int) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        when (type) {
            0 -> {
                val playListFragment = fragment as PlayListFragment
                // Type 0 requires the fragment to be a PlayListFragment, and the row to hold a
                // FolderEntity.
                val folderEntity = playListFragment.playListAdapter?.getItem(position) as FolderEntity?
                if (folderEntity?.videos == null) {
                    folderEntity?.videos = ArrayList()
                }
                val context = playListFragment.appContext
                // The playlist's folderName must be non-null, or !! throws.
                VideoAlbumActivity.Starter.start(context, folderEntity?.videos!!, folderEntity?.folderName!!)
            }
            else -> {
                // For any type other than 0, the fragment must be a MusicArtistFragment, or the
                // cast throws.
                val artistFragment = fragment as MusicArtistFragment
                val folderItem = artistFragment.listAdapter.getItem(position) as FolderBean?
                val intent = Intent(artistFragment.appContext, MusicAlbumActivity::class.java).apply {
                    // As with music folders, a missing videoList makes the cast to Serializable
                    // throw.
                    putExtra("list", folderItem?.videoList as Serializable)
                    putExtra("title", folderItem?.folder)
                }
                artistFragment.startActivity(intent)
            }
        }
    }
}
