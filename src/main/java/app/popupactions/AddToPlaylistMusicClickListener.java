/*
 * Handles a tap in the add-to-playlist list for a single track. The list popup is dismissed first.
 * The tap then either opens a CreatePlayListPopup, with its save and close buttons wired to
 * CreateMusicPlaylistSaveListener and CreatePlaylistCancelListener, or it appends the held
 * VideoBean to the tapped FolderEntity. The updated track list is turned into JSON with Gson and
 * written back through the playlist DAO under the folder's id, and a success toast follows.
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
import com.melmemex.player.ui.base.BaseMusicFragment;

import app.model2.AppSingletons;
import app.model2.FolderEntity;
import app.model2.VideoBean;
import app.media.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class AddToPlaylistMusicClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BaseMusicFragment fragment;
    public final AddPlayListPopup popup;
    public final VideoBean video;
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
            tv_save.setOnClickListener(new CreateMusicPlaylistSaveListener(this.fragment, et_name, popup));
            iv_close.setOnClickListener(new CreatePlaylistCancelListener(popup));
        } else {
            // The create entry is found by checking fragment.playLists, but the playlist is read
            // from the adapter, so both must share indexing. For example, with four entries,
            // position 3 opens the dialog and positions 0 to 2 are cast to FolderEntity.
            FolderEntity folder = (FolderEntity)this.adapter.getItem(position);
            // A playlist with no tracks yet has a null list. It is replaced on the entity itself,
            // so the adapter's item keeps the list built below.
            if (folder.videos == null) {
                folder.videos = new ArrayList();
            }

            // Removed first, so a track added again moves to the end instead of showing twice.
            List folderVideos = folder.videos;
            // remove() matches by equals and drops only the first match. For [A, B, C], adding B
            // yields [A, C, B].
            folderVideos.remove(this.video);
            folderVideos.add(this.video);
            // The whole list is stored as JSON, not just the new track, and it replaces the stored
            // list for this folderId.
            VideoDatabase.getInstance().playListDao().updateFileList(folder.folderId, AppSingletons.getInstance().getGson().toJson(folder.videos));
            ToastUtils.showToastText(this.fragment.mContext, fragment.getString(R.string.add_success));
        }

    }

    public AddToPlaylistMusicClickListener(BaseMusicFragment fragment, AddPlayListPopup popup, VideoBean videoItem, AddPlayListAdapter adapter) {
        this.fragment = fragment;
        this.popup = popup;
        this.video = videoItem;
        this.adapter = adapter;
    }
}
