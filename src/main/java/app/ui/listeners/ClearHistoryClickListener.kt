/*
 * Calls the video DAO's notHistory with 0 and each url in the history fragment's current items,
 * then closes the clear-history popup.
 */
package app.ui.listeners

import android.view.View
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.dialog.ClearHistoryPopup
import com.melmemex.player.ui.home.fragment.HistoryFragment

class ClearHistoryClickListener(
    private val fragment: HistoryFragment,
    private val popup: ClearHistoryPopup
) : View.OnClickListener {
    override fun onClick(v: View) {
        // When items is null the loop is skipped, but the popup is still dismissed.
        fragment.items?.forEach {
            val url = it.url
            val videoDao = VideoDatabase.getInstance().videoDao()
            videoDao.notHistory(0, url)
        }
        popup.dismiss()
    }
}
