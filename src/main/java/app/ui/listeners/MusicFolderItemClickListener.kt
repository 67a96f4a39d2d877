/*
 * Opens the music album screen for a tapped music folder, passing the folder's videos and name as
 * the "list" and "title" extras.
 */
package app.ui.listeners

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.music.MusicAlbumActivity
import com.melmemex.player.ui.music.MusicFolderFragment
import app.model2.FolderBean
import java.io.Serializable

class MusicFolderItemClickListener(private val fragment: BaseFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        // The fragment must be a MusicFolderFragment, or the cast throws.
        val folderFragment = fragment as MusicFolderFragment
        val folderItem = folderFragment.listAdapter.getItem(position) as FolderBean?
        val intent = Intent(folderFragment.appContext, MusicAlbumActivity::class.java).apply {
            // The tapped row must hold a FolderBean with a non-null videoList, or the cast to
            // Serializable throws.
            putExtra("list", folderItem?.videoList as Serializable)
            putExtra("title", folderItem?.folder)
        }
        folderFragment.startActivity(intent)
    }
}
