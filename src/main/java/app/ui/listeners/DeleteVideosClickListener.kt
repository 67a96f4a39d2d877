/*
 * Deletes each selected video's file and database row, removes it from the album fragment, then
 * reports once and closes the confirm popup.
 */
package app.ui.listeners

import android.view.View
import app.media.FileUtils
import app.model2.VideoBean
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.dialog.DeletePopup
import com.melmemex.player.ui.home.fragment.VideoAlbumFragment
import java.io.File

class DeleteVideosClickListener(
    private val list: MutableList<VideoBean>,
    private val fragment: VideoAlbumFragment,
    private val popup: DeletePopup
) : View.OnClickListener {
    override fun onClick(v: View) {
        list.forEach {
            // Every item must have a non-null url, or !! throws before its file is touched.
            val file = File(it.url!!)
            FileUtils.deleteFile(file)

            // The file is deleted first, then the row, then the fragment entry, one item at a
            // time.
            val videoDao = VideoDatabase.getInstance().videoDao()
            videoDao.deleteVideo(it)
            // The album shows its own list, so the row leaves it here.
            fragment.onItemPrivatized(it)
        }
        // Shown once, after all items are handled.
        fragment.showMessage("success")
        popup.dismiss()
    }
}
