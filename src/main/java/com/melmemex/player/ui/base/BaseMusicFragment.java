/*
 * Gives music list screens a shared per-track action menu and keeps the music playlists (type 1)
 * in memory for it. initData subscribes to the playlist query tied to the view lifecycle, and each
 * emission replaces playLists. showMusicMenu builds seven rows whose insertion order fixes the
 * click positions 0 to 6. The click handler dismisses the menu, then writes to VideoDatabase
 * directly, calls a media helper, or opens a follow-up popup whose buttons are wired to listener
 * classes that receive this fragment and the track.
 */
package com.melmemex.player.ui.base;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.TimeFormatter;

import com.melmemex.player.R;
import com.melmemex.player.adapter.AddPlayListAdapter;
import com.melmemex.player.adapter.VideoMenuAdapter;
import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.dialog.AddPlayListPopup;
import com.melmemex.player.dialog.DeletePopup;
import com.melmemex.player.dialog.MusicInfoPopup;
import com.melmemex.player.dialog.RenamePopup;
import com.melmemex.player.dialog.VideoMenuPopup;

import app.media.FileUtils;
import app.media.RingtoneUtils;
import app.model2.ModeItem;
import app.model2.FolderEntity;
import app.model2.VideoBean;

import app.popupactions.AddToPlaylistMusicClickListener;
import app.popupactions.DeletePopupCancelListener;
import app.popupactions.DeleteVideoFromMusicListener;
import app.popupactions.RenamePopupCancelListener;
import app.popupactions.RenameVideoFromMusicListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMusicFragment extends BaseFragment {
    public static final int defaultType = 0;
    public List<VideoBean> selectedItems = new ArrayList<>();
    /**
     * Replaced wholesale by each database emission and empty before the first one; the
     * add-to-playlist branch may append a placeholder entry to whichever list is current.
     */
    public List<FolderEntity> playLists = new ArrayList<>();

    @Override
    public void initData() {
        // Type 1 selects music playlists, where the video fragment asks for type 0. Observing with
        // the view lifecycle owner means initData has to run after the view is created.
        VideoDatabase.getInstance().playListDao().getListByType(1).observe(getViewLifecycleOwner(), value -> {
            playLists = value;
        });
    }


    /**
     * video.saveType must be non-null, because it is compared with equals both here and on the
     * favorite click.
     */
    public final void showMusicMenu(VideoBean video) {
        VideoMenuPopup menuPopup = new VideoMenuPopup(getContext());
        menuPopup.showPopupWindow();
        RecyclerView recyclerView = menuPopup.findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ArrayList<ModeItem> mData = new ArrayList<>();
        String txt_add_playlist = "Add to playlist";
        mData.add( new ModeItem(txt_add_playlist, R.mipmap.ic_play_list_dialog ));
        String txt_text_ringtone = "Set as ringtone";
        mData.add( new ModeItem(txt_text_ringtone, R.mipmap.ic_voice ));
        String txt_fav = "Favorite";
        int icon_fav = R.mipmap.ic_star;
        // A saveType of "3" only swaps the star icon; the row label stays the same.
        if(video.saveType.equals("3")){
            icon_fav = R.mipmap.ic_star2;
        }
        mData.add( new ModeItem(txt_fav, icon_fav ));
        String txt_rename = "Rename";
        mData.add( new ModeItem(txt_rename, R.mipmap.ic_edit ));
        String txt_share = "Share";
        mData.add( new ModeItem(txt_share, R.mipmap.ic_share ));
        String txt_info = "Info";
        mData.add( new ModeItem(txt_info, R.mipmap.ic_info ));
        String txt_delete = "Delete music";
        mData.add( new ModeItem(txt_delete, R.mipmap.ic_delete ));
        // Row order in mData is the contract with onItemClick below, so inserting or reordering a
        // row requires renumbering the position checks.
        VideoMenuAdapter adapter = new VideoMenuAdapter(mData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            @RequiresApi(api = 26)
            public final void onItemClick(int position) {
                // Dismissed first so the menu is gone before any follow-up popup opens; the checks
                // below are independent ifs and only the one matching position runs.
                menuPopup.dismiss();

                //show add to playlist popup
                if(position == 0){
                    AddPlayListPopup addPlaylistPopup = new AddPlayListPopup(mContext);
                    addPlaylistPopup.showPopupWindow();
                    RecyclerView recyclerView = addPlaylistPopup.findView(R.id.recycler_view);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // Appends a blank FolderEntity unless the last entry already has a null
                    // folderName, so reopening adds at most one placeholder; e.g. [Rock, Jazz]
                    // becomes [Rock, Jazz, blank], and a second open sees the null name last and
                    // adds nothing.
                    if(playLists.isEmpty() || playLists.get(playLists.size() - 1).folderName != null){
                        playLists.add(new FolderEntity());
                    }
                    AddPlayListAdapter adapter = new AddPlayListAdapter(playLists);
                    recyclerView.setAdapter(adapter);
                    // Handling of the chosen row lives in this listener, which receives the
                    // fragment, the popup, the track and the adapter.
                    adapter.setOnItemClickListener(new AddToPlaylistMusicClickListener(BaseMusicFragment.this, addPlaylistPopup, video, adapter));
                }

                //menu set as ringtone click
                if(position == 1){
                    RingtoneUtils.requestRingtonePermission(1, mContext, video);
                }

                //menu fav click
                if(position == 2){
                    // Uses the same saveType test as the icon: "3" calls setCustom, anything else
                    // calls setCollect, each stamped with the current time in milliseconds.
                    if(video.saveType.equals("3")){
                        VideoDatabase.getInstance().videoDao().setCustom(video.url, System.currentTimeMillis());
                    }
                    else {
                        VideoDatabase.getInstance().videoDao().setCollect(video.url, System.currentTimeMillis());
                    }
                    showMessage("\u64cd\u4f5c\u6210\u529f");
                }

                //menu rename click
                if(position == 3){
                    RenamePopup renamePopup = new RenamePopup(mContext);
                    renamePopup.showPopupWindow();
                    EditText et_name = renamePopup.findView(R.id.et_name);
                    ImageView iv_cancel = renamePopup.findView(R.id.iv_cancel);
                    TextView tv_commit = renamePopup.findView(R.id.tv_commit);
                    // The rename box starts with the title minus its extension, e.g. song.mp3
                    // shows as song; the commit listener receives et_name so it can read the
                    // edited text.
                    et_name.setText(FileUtils.stripExtension(video.title));
                    iv_cancel.setOnClickListener(new RenamePopupCancelListener(renamePopup));
                    tv_commit.setOnClickListener(new RenameVideoFromMusicListener(BaseMusicFragment.this, video, et_name, renamePopup));

                }

                //menu share click
                if(position == 4){
                    // Shares whatever getPlayUri returns, the same value the info popup shows as
                    // the path.
                    FileUtils.shareFile(mContext, video.getPlayUri());
                }

                //menu info click
                if(position == 5){
                    // Fills eight text views from the bean; date and duration go through
                    // TimeFormatter and size through FileUtils.formatSize, while the rest are
                    // shown as stored.
                    MusicInfoPopup infoPopup = new MusicInfoPopup(mContext);
                    infoPopup.showPopupWindow();
                    TextView tv_title = infoPopup.findView(R.id.tv_title);
                    TextView tv_size = infoPopup.findView(R.id.tv_size);
                    TextView tv_duration = infoPopup.findView(R.id.tv_duration);
                    TextView tv_path = infoPopup.findView(R.id.tv_path);
                    TextView tv_date = infoPopup.findView(R.id.tv_date);
                    TextView tv_album = infoPopup.findView(R.id.tv_album);
                    TextView tv_artist = infoPopup.findView(R.id.tv_artist);
                    TextView tv_format = infoPopup.findView(R.id.tv_format);
                    tv_title.setText(video.title);
                    tv_date.setText(TimeFormatter.formatDate(video.createTime));
                    tv_album.setText(video.album);
                    // The artist field is filled from video.artist.
                    tv_artist.setText(video.artist);
                    tv_format.setText(video.format);
                    tv_path.setText(video.getPlayUri());
                    tv_duration.setText(TimeFormatter.formatDuration(video.duration));
                    tv_size.setText(FileUtils.formatSize(video.size));

                }

                //menu delete music click
                if(position == 6){
                    DeletePopup deletePopup = new DeletePopup(mContext);
                    deletePopup.showPopupWindow();
                    TextView tv_cancel = deletePopup.findView(R.id.tv_no);
                    TextView tv_ok = deletePopup.findView(R.id.tv_yes);
                    // Yes runs the music-specific delete listener with this fragment and the
                    // track; No is wired to the cancel listener.
                    tv_ok.setOnClickListener(new DeleteVideoFromMusicListener(BaseMusicFragment.this, video, deletePopup));
                    tv_cancel.setOnClickListener(new DeletePopupCancelListener(deletePopup));
                }
            }
        });
    }
}
