package app.music.listeners

import android.view.View
import com.melmemex.player.dialog.CreatePlayListPopup

class DismissPopupClickListener(val popup: CreatePlayListPopup) : View.OnClickListener {
    override fun onClick(view: View) {
        // Calls the same popup.dismiss() as the create listener, but adds no playlist.
        popup.dismiss()
    }
}
