/*
 * Close button of a CreatePlayListPopup, used by the video flow: a click calls dismiss() on the
 * held popup, and does nothing else.
 */
package app.popupactions;

import android.view.View;

import com.melmemex.player.dialog.CreatePlayListPopup;

public final class CreatePlaylistDismissListener implements View.OnClickListener {
    public final CreatePlayListPopup popup;

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }

    public CreatePlaylistDismissListener(CreatePlayListPopup popup) {
        this.popup = popup;
    }
}
