/*
 * Confirm button of the delete popup for a video fragment. A click deletes the file at the bean's
 * url and the bean's database row, shows a "success" message, hands the same bean to the
 * fragment's onItemPrivatized and closes the popup.
 */
package app.popupactions;

import android.view.View;

import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.dialog.DeletePopup;
import com.melmemex.player.ui.base.BaseVideoFragment;

import app.model2.VideoBean;
import app.media.FileUtils;

import java.io.File;

public final class DeleteVideoFromVideoListener implements View.OnClickListener {
    public final BaseVideoFragment fragment;
    public final VideoBean video;
    public final DeletePopup popup;

    @Override
    public final void onClick(View view) {
        // The file goes first, then the database row, then the fragment is told through
        // onItemPrivatized. dismiss() runs last.
        FileUtils.deleteFile(new File(this.video.url));
        VideoDatabase.getInstance().videoDao().deleteVideo(this.video);
        this.fragment.showMessage("success");
        // This receives the bean whose row was just deleted, so it must not expect to find that
        // row in the database.
        this.fragment.onItemPrivatized(this.video);
        this.popup.dismiss();
    }

    public DeleteVideoFromVideoListener(BaseVideoFragment fragment, VideoBean videoItem, DeletePopup popup) {
        this.fragment = fragment;
        this.video = videoItem;
        this.popup = popup;
    }
}
