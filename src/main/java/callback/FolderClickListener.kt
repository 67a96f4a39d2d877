package callback

import android.content.Intent
import app.model2.FolderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.adapter.FolderAdapter
import com.melmemex.player.ui.home.VideoAlbumActivity
import java.io.Serializable

/**
 * Tap on one of a folder row's thumbnails: opens that folder as an album, like the row itself.
 */
class FolderClickListener(private val folderBean: FolderBean, private val adapter: FolderAdapter) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val intent = Intent(adapter.mContext, VideoAlbumActivity::class.java)
        intent.putExtra("list", folderBean.videoList as Serializable)
        intent.putExtra("title", folderBean.folder)
        adapter.mContext.startActivity(intent)
    }
}
