package com.melmemex.player.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.melmemex.player.App;

import app.model2.FolderEntity;
import app.model2.VideoBean;

/**
 * The app's database "video.db": scanned videos and songs, converted MP3s, history, favourites,
 * private items (table VideoBean) and playlists (table PlayListBean). The callers query it on the
 * main thread.
 */
@Database(entities = {VideoBean.class, FolderEntity.class}, version = 1, exportSchema = false)
public abstract class VideoDatabase extends RoomDatabase {

    public static VideoDatabase instance;

    public static VideoDatabase getInstance() {
        if (instance == null) {
            synchronized (VideoDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.instance, VideoDatabase.class, "video.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract VideoDao videoDao();

    public abstract PlayListDao playListDao();
}
