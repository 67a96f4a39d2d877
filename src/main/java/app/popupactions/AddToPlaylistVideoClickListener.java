/*
 * Handles a tap in the add-to-playlist list for a selection of videos. It dismisses the list
 * popup, then either opens a CreatePlayListPopup with its save and close buttons wired to
 * CreateVideoPlaylistSaveListener and CreatePlaylistDismissListener, or merges the selection into
 * the tapped FolderEntity. The merged list is turned into JSON with Gson, written through the
 * playlist DAO under the folder's id, and confirmed with a toast.
 */
package app.popupactions;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmemex.player.R;
import com.melmemex.player.adapter.AddPlayListAdapter;
import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.dialog.AddPlayListPopup;
import com.melmemex.player.dialog.CreatePlayListPopup;
import com.melmemex.player.ui.base.BaseVideoFragment;

import app.model2.AppSingletons;
import app.model2.FolderEntity;
import app.media.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class AddToPlaylistVideoClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BaseVideoFragment fragment;
    public final AddPlayListPopup popup;
    public final List videos;
    public final AddPlayListAdapter adapter;

    @Override
    public final void onItemClick(int position) {
        this.popup.dismiss();
        // The last entry of the list opens the "create playlist" dialog
        if (position == this.fragment.playLists.size() - 1) {
            CreatePlayListPopup popup = new CreatePlayListPopup(this.fragment.mContext);
            popup.showPopupWindow();
            TextView tv_save = popup.findView(R.id.tv_save);
            EditText et_name = popup.findView(R.id.et_name);
            ImageView iv_close = popup.findView(R.id.iv_close);
            tv_save.setOnClickListener(new CreateVideoPlaylistSaveListener(this.fragment, et_name, popup));
            iv_close.setOnClickListener(new CreatePlaylistDismissListener(popup));
        } else {
            // The create entry is found by checking fragment.playLists, while the playlist comes
            // from the adapter, so both must index the same entries. For example, with three
            // entries, position 2 opens the dialog and positions 0 and 1 are cast to FolderEntity.
            FolderEntity folder = (FolderEntity)this.adapter.getItem(position);
            if (folder.videos == null) {
                folder.videos = new ArrayList();
            }

            // Remove first so that the added videos are not duplicated
            List folderVideos = folder.videos;
            // removeAll drops every element equal to any selected video, so [A, B, C] plus [B, D]
            // becomes [A, C, B, D]. An empty selection leaves the list as it is, but the list is
            // still written.
            folderVideos.removeAll(this.videos);
            folder.videos.addAll(this.videos);
            // The full merged list replaces the stored JSON for this folderId.
            VideoDatabase.getInstance().playListDao().updateFileList(folder.folderId, AppSingletons.getInstance().getGson().toJson(folder.videos));
            ToastUtils.showToastText(this.fragment.mContext, fragment.getString(R.string.add_success));
        }

    }

    public AddToPlaylistVideoClickListener(BaseVideoFragment fragment, AddPlayListPopup popup, ArrayList videos, AddPlayListAdapter adapter) {
        this.fragment = fragment;
        this.popup = popup;
        this.videos = videos;
        this.adapter = adapter;
    }
}
