package app.ui.listeners

import android.view.View
import com.melmemex.player.dialog.CreatePlayListPopup

class CreatePlayListDismissListener(private val popup: CreatePlayListPopup) : View.OnClickListener {
    override fun onClick(v: View) {
        // Calls popup.dismiss() only; nothing typed into the name field is saved.
        popup.dismiss()
    }
}
