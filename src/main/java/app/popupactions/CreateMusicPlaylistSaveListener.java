/*
 * Save button of the create-playlist popup opened from a music fragment. It reads the typed name
 * and rejects an empty one with a prompt toast. Otherwise it closes the popup, inserts a new
 * FolderEntity through the playlist DAO and shows a success toast.
 */
package app.popupactions;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melmemex.player.R;
import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.dialog.CreatePlayListPopup;
import com.melmemex.player.ui.base.BaseMusicFragment;

import app.model2.FolderEntity;
import app.media.ToastUtils;

public final class CreateMusicPlaylistSaveListener implements View.OnClickListener {
    public final BaseMusicFragment fragment;
    public final EditText nameInput;
    public final CreatePlayListPopup popup;

    @Override
    public final void onClick(View view) {
        String name = this.nameInput.getText().toString();
        // TextUtils.isEmpty only checks for null or zero length, so a name made of spaces is
        // accepted. On empty input the popup stays open for another try.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastText(this.fragment.mContext, this.fragment.getString(R.string.input_name));
        } else {
            this.popup.dismiss();
            FolderEntity fileList = new FolderEntity();
            fileList.folderName = name;
            // Only the name and a count of 1 are set here, and no track list is given. The other
            // FolderEntity fields keep whatever a new instance holds.
            fileList.count = 1;
            VideoDatabase.getInstance().playListDao().addPlayList(fileList);
            ToastUtils.showToastText(this.fragment.mContext, this.fragment.getString(R.string.add_success));
        }

    }

    public CreateMusicPlaylistSaveListener(BaseMusicFragment fragment, EditText nameInput, CreatePlayListPopup popup) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.popup = popup;
    }
}
