package handlers

import app.model2.FolderBean
import callback.ClickHost
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.melmemex.player.ui.home.fragment.FolderFragment
import supply.SupplierHolder

// Shared callback: target is a FolderFragment, a SupplierHolder or a DrmSessionManager,
// depending on which interface the instance is used through.
class FolderItemClickHandler(val target: Any?) : ClickHost.ClickCallback, DrmSessionManagerProvider, BaseQuickAdapter.b_2 {

    /**
     * This path is valid only when target is a FolderFragment. i indexes the fragment's list
     * adapter.
     */
    override fun a(i: Int) {
        val fragment = target as FolderFragment
        val index = FolderFragment.DEFAULT_INDEX
        fragment.openAlbum(fragment.listAdapter.getItem(i) as FolderBean)
    }

    override fun execute(): Any? {
        // This path requires target to be a SupplierHolder, otherwise a ClassCastException is
        // thrown.
        return (target as SupplierHolder).supply()
    }

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        // This path requires target to be a DrmSessionManager. The mediaItem is passed through
        // unchanged.
        return ProgressiveMediaSource.Factory.c(target as DrmSessionManager, mediaItem)
    }
}
