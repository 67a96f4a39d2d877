package app.popupactions;

import android.view.View;

import com.melmemex.player.dialog.DeletePopup;

/**
 * Cancel button of a DeletePopup. It calls dismiss() and nothing else.
 */
public final class DeletePopupCancelListener implements View.OnClickListener {
    public final DeletePopup popup;

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }

    public DeletePopupCancelListener(DeletePopup popup) {
        this.popup = popup;
    }
}
