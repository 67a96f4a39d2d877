/*
 * Opens MusicAlbumActivity for a tapped playlist row. The row's FolderEntity is read only when the
 * fragment has an adapter.
 */
package app.music.listeners

import app.model2.FolderEntity
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.ui.music.MusicAlbumActivity
import com.melmemex.player.ui.music.MusicPlayListFragment
import java.util.ArrayList

class OpenPlayListClickListener(private val fragment: MusicPlayListFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        var item: FolderEntity? = null
        if (fragment.adapter != null) {

            item = fragment.adapter?.getItem(position) as FolderEntity?
        }
        // An entity whose videos is null gets an empty ArrayList, so the activity receives a list
        // and not null.
        if (item?.videos == null) {
            item?.videos = ArrayList<VideoBean>()
        }

        // Both !! need a found item with a non-null folderName; otherwise this line throws a
        // NullPointerException.
        MusicAlbumActivity.Companion.start(fragment.requireContext(), item?.videos!!, item.folderName!!)
    }
}
