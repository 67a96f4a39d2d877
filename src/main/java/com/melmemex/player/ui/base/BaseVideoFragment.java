/*
 * Gives video list screens a shared per-item action menu, a multi-item add-to-playlist popup and a
 * hook for subclasses when a video leaves the private folder. initData keeps playLists in step
 * with the type 0 playlists for as long as the view lives. showVideoMenu builds either a nine-row
 * menu or a four-row history menu, and one click handler serves both, so the same position can
 * mean different actions. Each action writes to VideoDatabase, launches an activity, or opens a
 * popup wired to listener classes that get this fragment. playQueue accumulates videos chosen for
 * background play across menu uses and is handed to the player through App.videoList.
 */
package com.melmemex.player.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.TimeFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmemex.player.App;
import com.melmemex.player.R;
import com.melmemex.player.adapter.AddPlayListAdapter;
import com.melmemex.player.adapter.VideoMenuAdapter;
import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.dialog.AddPlayListPopup;
import com.melmemex.player.dialog.CreatePinBetterPopup;
import com.melmemex.player.dialog.DeletePopup;
import com.melmemex.player.dialog.InfoPopup;
import com.melmemex.player.dialog.RenamePopup;
import com.melmemex.player.dialog.VideoMenuPopup;
import com.melmemex.player.ui.home.VideoActivity;
import com.melmemex.player.ui.home.VideoAlbumActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.FileUtils;
import app.media.Mp3Converter;
import app.model2.ModeItem;
import app.model2.FolderEntity;
import app.model2.VideoBean;

import app.popupactions.AddToPlaylistVideoClickListener;
import app.popupactions.CreatePinCancelListener;
import app.popupactions.DeletePopupDismissListener;
import app.popupactions.DeleteVideoFromVideoListener;
import app.popupactions.OpenSetPasswordListener;
import app.popupactions.RenamePopupDismissListener;
import app.popupactions.RenameVideoFromVideoListener;

public abstract class BaseVideoFragment extends BaseFragment {
    public static final int defaultType = 0;
    /**
     * Raw list of VideoBean whose elements are cast back when compared by url. In this class it is
     * only appended to, and it survives between menu openings, so background-play picks
     * accumulate.
     */
    public ArrayList playQueue = new ArrayList<VideoBean>();
    /**
     * Replaced by each type 0 playlist emission; addToPlayList may append a blank placeholder
     * entry to whichever list is current.
     */
    public List<FolderEntity> playLists = new ArrayList<>();

    @Override
    public void initData() {
        // Type 0 selects video playlists, where the music fragment uses type 1. Observing with the
        // view lifecycle owner means initData has to run after the view is created.
        VideoDatabase.getInstance().playListDao().getListByType(0).observe(getViewLifecycleOwner(), value -> {
            playLists = value;
        });
    }

    /**
     * isHistory picks the row set: false gives nine rows at positions 0 to 8, and true gives four
     * rows at 0 to 3 (remove from history, favorite, add to playlist, private toggle).
     * video.saveType must be non-null, since it is compared with equals.
     */
    public final void showVideoMenu(VideoBean video, boolean isHistory){
        VideoMenuPopup menuPopup = new VideoMenuPopup(getContext());
        menuPopup.showPopupWindow();
        RecyclerView recyclerView = menuPopup.findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ArrayList<ModeItem> mData;
        if(!isHistory) {
            mData = new ArrayList<>();
            String txt_background_play = getString(R.string.background_play);
            mData.add( new ModeItem(txt_background_play, R.mipmap.ic_back_ground ));
            String txt_fav = getString(R.string.favorite);
            int icon_fav = R.mipmap.ic_star;
            if(video.saveType.equals("3")){
                icon_fav = R.mipmap.ic_star2;
            }
            mData.add( new ModeItem(txt_fav, icon_fav ));
            String txt_add_playlist = getString(R.string.add_to_playlist);
            mData.add( new ModeItem(txt_add_playlist, R.mipmap.ic_play_list_dialog ));
            String txt_convert_mp3 = getString(R.string.convert_to_mp3);
            mData.add( new ModeItem(txt_convert_mp3, R.mipmap.ic_voice ));
            String txt_private = getString(R.string.lock_in_private_folder);
            // saveType "2" switches the label to the cancel-lock text, matching the click branch
            // that calls setCustom instead of setPrivate.
            if(video.saveType.equals("2")){
                txt_private = getString(R.string.cancel_lock_in_private_folder);
            }
            mData.add( new ModeItem(txt_private, R.mipmap.ic_eye ));
            String txt_rename = getString(R.string.rename);
            mData.add( new ModeItem(txt_rename, R.mipmap.ic_edit ));
            String txt_share = getString(R.string.share);
            mData.add( new ModeItem(txt_share, R.mipmap.ic_share ));
            String txt_info = getString(R.string.info);
            mData.add( new ModeItem(txt_info, R.mipmap.ic_info ));
            String txt_delete = getString(R.string.delete_video);
            mData.add( new ModeItem(txt_delete, R.mipmap.ic_delete ));
        }
        else{
            // The history menu omits background play, conversion and every row after the private
            // toggle, so the toggle lands at position 3 instead of 4.
            mData = new ArrayList<>();
            String del_dr_history = getString(R.string.delete_from_history);
            mData.add( new ModeItem(del_dr_history, R.mipmap.ic_delete ));
            String txt_fav = getString(R.string.favorite);
            int icon_fav = R.mipmap.ic_star;
            if(video.saveType.equals("3")){
                icon_fav = R.mipmap.ic_star2;
            }
            mData.add( new ModeItem(txt_fav, icon_fav ));
            String txt_add_playlist = getString(R.string.add_to_playlist);
            mData.add( new ModeItem(txt_add_playlist, R.mipmap.ic_play_list_dialog ));
            String txt_private = getString(R.string.lock_in_private_folder);
            if(video.saveType.equals("2")){
                txt_private = getString(R.string.cancel_lock_in_private_folder);
            }
            mData.add( new ModeItem(txt_private, R.mipmap.ic_eye ));
        }
        VideoMenuAdapter adapter = new VideoMenuAdapter(mData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            @RequiresApi(api = 26)
            public final void onItemClick(int position) {
            // Dismissed first so follow-up popups or activities open without the menu on screen.
            menuPopup.dismiss();
            //background play / delete from history click
            if(position == 0){
                //tinh nang background
                if(!isHistory) {
                    // A linear scan by url keeps a video from being queued twice; e.g. with queue
                    // [a, b], choosing b leaves two entries and choosing c makes three.
                    boolean isVideoExists = false;
                    for (int i = 0; i < playQueue.size(); i++) {
                        if (((VideoBean) playQueue.get(i)).url.equals(video.url)) {
                            isVideoExists = true;
                            break;
                        }
                    }
                    if(!isVideoExists){
                        playQueue.add(video);
                    }

                    // Assigns the same list object, so later additions to playQueue are also seen
                    // through App.videoList.
                    App.videoList = playQueue;
                    VideoActivity.Launcher.start(mContext, 0, true);
                }
                else{
                    // In the history menu, row 0 instead calls notHistory with 0 and the video's
                    // url.
                    VideoDatabase.getInstance().videoDao().notHistory(0, video.url);
                }

            }
            //menu fav clcik
            if(position == 1){
                if(video.saveType.equals("3")){
                    VideoDatabase.getInstance().videoDao().setCustom(video.url, System.currentTimeMillis());
                }
                else {
                    VideoDatabase.getInstance().videoDao().setCollect(video.url, System.currentTimeMillis());
                }
                showMessage("\u64cd\u4f5c\u6210\u529f");
            }
            //menu add to playlist
            if(position == 2){
                ArrayList<VideoBean> videoBeans = new ArrayList<>();
                videoBeans.add(video);
                // Wraps the single video in a list so the menu shares addToPlayList with callers
                // that pass several videos.
                addToPlayList(videoBeans);
            }
            //menu convert to mp3 (the history menu has the lock row there)
            if(position == 3 && !isHistory){
                Mp3Converter.convertToMp3(mContext, video);
            }
            //menu lock it in private Folder clcik
            if(position == 4 || (position == 3 && isHistory)){
                // For saveType "2", setCustom is called with the current time and then the
                // subclass hook runs; this is the only path that calls onItemPrivatized.
                if(video.saveType.equals("2")){
                    VideoDatabase.getInstance().videoDao().setCustom(video.url, System.currentTimeMillis());
                    onItemPrivatized(video);
                }
                else {
                    // Otherwise the video is marked private first and only then is the PIN
                    // checked, so the database write happens whether or not a PIN exists.
                    VideoDatabase.getInstance().videoDao().setPrivate(video.url, System.currentTimeMillis());
                //read pin
                SharedPreferences sharedPreferences = App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE);
                String readPin = sharedPreferences.getString("key_pin", "");

                // An empty or missing key_pin offers the create-PIN popup, with yes wired to
                // OpenSetPasswordListener and no wired to CreatePinCancelListener.
                if (TextUtils.isEmpty(readPin)) {
                    CreatePinBetterPopup createPinPopup = new CreatePinBetterPopup(mContext);
                    createPinPopup.showPopupWindow();
                    TextView tv_no = createPinPopup.findView(R.id.tv_no);
                    TextView tv_yes = createPinPopup.findView(R.id.tv_yes);
                    tv_yes.setOnClickListener(new OpenSetPasswordListener(BaseVideoFragment.this, createPinPopup));
                    tv_no.setOnClickListener(new CreatePinCancelListener(createPinPopup));
                } else {
                        // With a PIN present, the private list is queried right away in the click
                        // handler and opened in VideoAlbumActivity under the title Private.
                        List<VideoBean> videoBeans = VideoDatabase.getInstance().videoDao().getPrivateList();
                        VideoAlbumActivity.Starter.start(mContext, videoBeans, "Private");
                }
                }
            }

            //menu rename click
            if(position == 5){
                // Positions 5 to 8 are reachable only from the nine-row menu, since the history
                // menu has four rows.
                RenamePopup renamePopup = new RenamePopup(mContext);
                renamePopup.showPopupWindow();
                EditText et_name = renamePopup.findView(R.id.et_name);
                ImageView iv_cancel = renamePopup.findView(R.id.iv_cancel);
                TextView tv_commit = renamePopup.findView(R.id.tv_commit);
                // Prefills the name without its extension; the commit listener receives et_name
                // and the video to carry out the rename.
                et_name.setText(FileUtils.stripExtension(video.title));
                iv_cancel.setOnClickListener(new RenamePopupDismissListener(renamePopup));
                tv_commit.setOnClickListener(new RenameVideoFromVideoListener(BaseVideoFragment.this, video, et_name, renamePopup));

            }
            //menu share click
            if(position == 6){
                FileUtils.shareFile(mContext, video.getPlayUri());
            }
            //menu info click
            if(position == 7){
                // Shows title, path and resolution as stored, with duration formatted by
                // TimeFormatter and size by FileUtils.
                InfoPopup infoPopup = new InfoPopup(mContext);
                infoPopup.showPopupWindow();
                TextView tv_title = infoPopup.findView(R.id.tv_title);
                TextView tv_size = infoPopup.findView(R.id.tv_size);
                TextView tv_resolution = infoPopup.findView(R.id.tv_resolution);
                TextView tv_duration = infoPopup.findView(R.id.tv_duration);
                TextView tv_path = infoPopup.findView(R.id.tv_path);
                tv_title.setText(video.title);
                tv_path.setText(video.getPlayUri());
                tv_resolution.setText(video.resolution);
                tv_duration.setText(TimeFormatter.formatDuration(video.duration));
                tv_size.setText(FileUtils.formatSize(video.size));
            }

            //menu delete click
            if(position == 8){
                DeletePopup deletePopup = new DeletePopup(mContext);
                deletePopup.showPopupWindow();
                TextView tv_cancel = deletePopup.findView(R.id.tv_no);
                TextView tv_ok = deletePopup.findView(R.id.tv_yes);
                // Yes goes to the video-specific delete listener with this fragment and the video;
                // no is wired to the dismiss listener.
                tv_ok.setOnClickListener(new DeleteVideoFromVideoListener(BaseVideoFragment.this, video, deletePopup));
                tv_cancel.setOnClickListener(new DeletePopupDismissListener(deletePopup));
            }
            }
        });
    }


    /**
     * Opens the playlist picker for one or more videos; the listener receives the whole list, the
     * popup and the adapter, so the chosen row is applied to all of them there.
     */
    public final void addToPlayList(ArrayList<VideoBean> itemVideo){
        AddPlayListPopup addPlaylistPopup = new AddPlayListPopup(mContext);
        addPlaylistPopup.showPopupWindow();
        RecyclerView recyclerView = addPlaylistPopup.findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Appends a blank FolderEntity unless the last entry already has a null folderName, so
        // repeated calls add at most one placeholder; e.g. [Trips] becomes [Trips, blank].
        if(playLists.isEmpty() || playLists.get(playLists.size() - 1).folderName != null){
            playLists.add(new FolderEntity());
        }
        AddPlayListAdapter adapter = new AddPlayListAdapter(playLists);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AddToPlaylistVideoClickListener(this, addPlaylistPopup, itemVideo, adapter));

    }

    /**
     * Implemented by subclasses. It is invoked only from the private toggle when saveType is "2",
     * after setCustom, and never when a video is being locked.
     */
    public abstract void onItemPrivatized(VideoBean video);

}
