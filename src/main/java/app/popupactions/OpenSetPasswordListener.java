/*
 * Confirm button of a CreatePinBetterPopup in a video fragment. It closes the popup and starts
 * SetPwdActivity with an integer extra "type" set to 1.
 */
package app.popupactions;

import android.content.Intent;
import android.view.View;

import com.melmemex.player.dialog.CreatePinBetterPopup;
import com.melmemex.player.ui.base.BaseVideoFragment;
import com.melmemex.player.ui.mine.SetPwdActivity;

public final class OpenSetPasswordListener implements View.OnClickListener {
    public final BaseVideoFragment fragment;
    public final CreatePinBetterPopup popup;

    @Override
    public final void onClick(View view) {
        // dismiss() is called on the popup before the activity starts.
        this.popup.dismiss();
        // The Intent is built from the fragment's mContext, but it is started through the fragment
        // itself.
        Intent intent = new Intent(this.fragment.mContext, SetPwdActivity.class);
        intent.putExtra("type", 1);
        this.fragment.startActivity(intent);
    }

    public OpenSetPasswordListener(BaseVideoFragment fragment, CreatePinBetterPopup popup) {
        this.fragment = fragment;
        this.popup = popup;
    }
}
