package app.popupactions;

import android.view.View;

import com.melmemex.player.dialog.CreatePinBetterPopup;

/**
 * Cancel button of a CreatePinBetterPopup. It calls dismiss() and nothing else.
 */
public final class CreatePinCancelListener implements View.OnClickListener {
    public final CreatePinBetterPopup popup;

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }

    public CreatePinCancelListener(CreatePinBetterPopup popup) {
        this.popup = popup;
    }
}
