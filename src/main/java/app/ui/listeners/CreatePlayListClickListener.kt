/*
 * Opens a new create-playlist popup on each click and wires its buttons.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.melmemex.player.R
import com.melmemex.player.dialog.CreatePlayListPopup
import com.melmemex.player.ui.home.fragment.PlayListFragment

class CreatePlayListClickListener(private val fragment: PlayListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val popup = CreatePlayListPopup(fragment.appContext)
        // The buttons are looked up after the popup is shown. Save goes to
        // SavePlayListClickListener, which gets the name field, fragment and popup. Close goes to
        // a listener that only dismisses.
        popup.showPopupWindow()
        val saveButton = popup.findView(R.id.tv_save) as TextView
        val nameInput = popup.findView(R.id.et_name) as EditText
        val closeButton = popup.findView(R.id.iv_close) as ImageView
        saveButton.setOnClickListener(SavePlayListClickListener(nameInput, fragment, popup))
        closeButton.setOnClickListener(CreatePlayListDismissListener(popup))
    }
}
