/*
 * Save button of the create-playlist popup opened from a video fragment. It reads the typed name
 * and shows a prompt toast if it is empty. Otherwise it closes the popup, inserts a new
 * FolderEntity through the playlist DAO and confirms with a toast.
 */
package app.popupactions;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melmemex.player.R;
import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.dialog.CreatePlayListPopup;
import com.melmemex.player.ui.base.BaseVideoFragment;

import app.model2.FolderEntity;
import app.media.ToastUtils;

public final class CreateVideoPlaylistSaveListener implements View.OnClickListener {
    public final BaseVideoFragment fragment;
    public final EditText nameInput;
    public final CreatePlayListPopup popup;

    @Override
    public final void onClick(View view) {
        String name = this.nameInput.getText().toString();
        // TextUtils.isEmpty only checks for null or zero length, so a name of spaces passes. On
        // empty input the popup is not dismissed, so the user can retry.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastText(this.fragment.mContext, this.fragment.getString(R.string.input_name));
        } else {
            this.popup.dismiss();
            FolderEntity fileList = new FolderEntity();
            fileList.folderName = name;
            // The new playlist gets its name and a count of 0, with no track list. The other
            // fields stay as a new FolderEntity has them.
            fileList.count = 0;
            VideoDatabase.getInstance().playListDao().addPlayList(fileList);
            ToastUtils.showToastText(this.fragment.mContext, this.fragment.getString(R.string.add_success));
        }

    }

    public CreateVideoPlaylistSaveListener(BaseVideoFragment fragment, EditText nameInput, CreatePlayListPopup popup) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.popup = popup;
    }
}
