package app.popupactions;

import android.view.View;

import com.melmemex.player.dialog.RenamePopup;

/**
 * Cancel button of a RenamePopup. It calls dismiss() and nothing else.
 */
public final class RenamePopupCancelListener implements View.OnClickListener {
    public final RenamePopup popup;

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }

    public RenamePopupCancelListener(RenamePopup popup) {
        this.popup = popup;
    }
}
