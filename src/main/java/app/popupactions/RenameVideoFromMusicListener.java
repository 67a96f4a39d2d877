/*
 * Save button of the rename popup for a music fragment. It builds a new title from the typed name
 * plus the extension of the current title. If the input is not empty, it stores that title through
 * the video DAO for the row with the bean's url. It then shows a result message and always
 * dismisses the popup.
 */
package app.popupactions;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.dialog.RenamePopup;
import com.melmemex.player.ui.base.BaseMusicFragment;

import app.model2.VideoBean;
import app.media.FileUtils;

public final class RenameVideoFromMusicListener implements View.OnClickListener {
    public final BaseMusicFragment fragment;
    public final VideoBean video;
    public final EditText nameInput;
    public final RenamePopup popup;

    @Override
    public final void onClick(View view) {
        String url = this.video.url;
        StringBuilder builder = new StringBuilder().append(this.nameInput.getText().toString());
        // The extension is taken from the last dot. If getFileName gives "a.b.mkv" and the input
        // is "trip", then newTitle is "trip.mkv". With no dot it becomes "trip.mp4".
        String fileName = FileUtils.getFileName(this.video.title);
        // Keep the original file extension, falling back to ".mp4"
        String newTitle = builder.append(fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".mp4").toString();
        // newTitle is built before this check. On empty input it would be just the extension, and
        // it is discarded. A name made of spaces still passes.
        if (!TextUtils.isEmpty(this.nameInput.getText())) {
            // Only the stored title changes. This method does not touch the file at url.
            VideoDatabase.getInstance().videoDao().updateTitle(url, newTitle);
            this.fragment.showMessage("success");
        } else {
            // A fixed message string is shown instead.
            this.fragment.showMessage("\u8f93\u5165\u9519\u8bef");
        }
        // The popup closes in both branches, so after an empty input the user must open it again.
        this.popup.dismiss();
    }

    public RenameVideoFromMusicListener(BaseMusicFragment fragment, VideoBean videoItem, EditText nameInput, RenamePopup popup) {
        this.fragment = fragment;
        this.video = videoItem;
        this.nameInput = nameInput;
        this.popup = popup;
    }
}
