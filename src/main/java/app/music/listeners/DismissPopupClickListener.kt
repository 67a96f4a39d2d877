package app.music.listeners

import android.view.View
import com.melmemex.player.dialog.CreatePlayListPopup
import com.melmemex.player.ui.music.MusicPlayListFragment

class DismissPopupClickListener(val popup: CreatePlayListPopup) : View.OnClickListener {
    override fun onClick(view: View) {
        val index = MusicPlayListFragment.DEFAULT_INDEX
        // Calls the same popup.dismiss() as the create listener, but adds no playlist.
        popup.dismiss()
    }
}
