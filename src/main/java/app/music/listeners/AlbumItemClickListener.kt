/*
 * Opens MusicAlbumActivity for a tapped album row. The row's FolderBean comes from the fragment's
 * listAdapter. Its videoList becomes the "list" extra and its folder becomes the "title" extra,
 * and the fragment then starts the activity.
 */
package app.music.listeners

import android.content.Intent
import app.model2.FolderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.ui.music.MusicAlbumActivity
import com.melmemex.player.ui.music.MusicAlbumFragment
import java.io.Serializable

class AlbumItemClickListener(private val fragment: MusicAlbumFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val adapter = fragment.listAdapter
        val item = adapter.getItem(position) as FolderBean?
        val intent = Intent(fragment.requireContext(), MusicAlbumActivity::class.java)
        // The cast to Serializable is what lets putExtra take the whole list.
        intent.putExtra("list", item?.videoList as Serializable)
        intent.putExtra("title", item.folder)
        fragment.startActivity(intent)
    }
}
