package app.ui.listeners

import android.view.View
import com.melmemex.player.dialog.DeletePopup

class DeletePopupDismissListener(private val popup: DeletePopup) : View.OnClickListener {
    override fun onClick(v: View) {
        // Calls popup.dismiss() only; no files or rows are deleted.
        popup.dismiss()
    }
}
