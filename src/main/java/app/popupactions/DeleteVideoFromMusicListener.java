/*
 * Confirm button of the delete popup for a music fragment. A click deletes the file at the bean's
 * url, removes the bean's row through the video DAO, shows a "success" message on the fragment and
 * then dismisses the popup.
 */
package app.popupactions;

import android.view.View;

import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.dialog.DeletePopup;
import com.melmemex.player.ui.base.BaseMusicFragment;

import app.model2.VideoBean;
import app.media.FileUtils;

import java.io.File;

public final class DeleteVideoFromMusicListener implements View.OnClickListener {
    public final BaseMusicFragment fragment;
    public final VideoBean video;
    public final DeletePopup popup;

    @Override
    public final void onClick(View view) {
        // The file is removed before the database row. The fragment is not told which item went
        // away.
        FileUtils.deleteFile(new File(this.video.url));
        VideoDatabase.getInstance().videoDao().deleteVideo(this.video);
        this.fragment.showMessage("success");
        this.popup.dismiss();
    }

    public DeleteVideoFromMusicListener(BaseMusicFragment fragment, VideoBean videoItem, DeletePopup popup) {
        this.fragment = fragment;
        this.video = videoItem;
        this.popup = popup;
    }
}
