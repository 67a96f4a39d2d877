package app.popupactions;

import android.view.View;

import com.melmemex.player.dialog.DeletePopup;

/**
 * Close button of a DeletePopup. It calls dismiss() and nothing else.
 */
public final class DeletePopupDismissListener implements View.OnClickListener {
    public final DeletePopup popup;

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }

    public DeletePopupDismissListener(DeletePopup popup) {
        this.popup = popup;
    }
}
