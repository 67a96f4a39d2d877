package app.mine.listeners

import android.view.View
import com.melmemex.player.dialog.CreatePwdSuccessPopup
import com.melmemex.player.ui.mine.SetPwdActivity

class PopupDismissListener(
    private val popup: CreatePwdSuccessPopup,
    private val activity: SetPwdActivity
) : View.OnClickListener {
    /**
     * Runs the popup's dismiss() first, then leaves through the activity's back handling.
     */
    override fun onClick(v: View?) {
        popup.dismiss()
        activity.onBackPressed()
    }
}
