package handlers

import app.model2.FolderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.ui.home.fragment.FolderFragment

// Item click of the folder list and grid: target is the FolderFragment.
class FolderItemClickHandler(val target: Any?) : BaseQuickAdapter.OnItemClickListener {

    /**
     * This path is valid only when target is a FolderFragment. position indexes the fragment's list
     * adapter.
     */
    override fun onItemClick(position: Int) {
        val fragment = target as FolderFragment
        fragment.openAlbum(fragment.listAdapter.getItem(position) as FolderBean)
    }
}
