/*
 * Close button of a CreatePlayListPopup: a click calls dismiss() on the popup it was built with,
 * and does nothing else.
 */
package app.popupactions;

import android.view.View;

import com.melmemex.player.dialog.CreatePlayListPopup;

public final class CreatePlaylistCancelListener implements View.OnClickListener {
    public final CreatePlayListPopup popup;

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }

    public CreatePlaylistCancelListener(CreatePlayListPopup popup) {
        this.popup = popup;
    }
}
