package app.ui.listeners

import android.view.View
import com.melmemex.player.dialog.ClearHistoryPopup

class ClearHistoryDismissListener(private val popup: ClearHistoryPopup) : View.OnClickListener {
    /**
     * Only calls popup.dismiss(); history records are left untouched.
     */
    override fun onClick(v: View) {
        popup.dismiss()
    }
}
