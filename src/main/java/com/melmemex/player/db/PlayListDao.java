/*
 * Declares Room operations on the PlayListBean table, which holds FolderEntity rows that are
 * filtered by saveType. PlayListDao_Impl supplies the bodies.
 */
package com.melmemex.player.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model2.FolderEntity;

@Dao
public abstract class PlayListDao {

    /**
     * A row whose id already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addPlayList(FolderEntity bean);

    @Query("Update PlayListBean SET fileList=:fileList WHERE id=:id")
    public abstract void updateFileList(int id, String fileList);

    @Query("Update PlayListBean SET id=:id WHERE name=:name")
    public abstract void updateName(String id, String name);

    @Delete
    public abstract void deletePlayList(FolderEntity... beans);

    /**
     * The LiveData form reruns the query whenever the table changes. The two list forms run the
     * same query once, on the calling thread.
     */
    @Query("SELECT * FROM playlistbean WHERE saveType=:type")
    public abstract LiveData<List<FolderEntity>> getListByType(int type);

    @Query("SELECT * FROM playlistbean WHERE saveType=:type")
    public abstract List<FolderEntity> getListByType2(int type);

    @Query("SELECT * FROM playlistbean WHERE saveType=:type")
    public abstract List<FolderEntity> getMusicList(int type);

}
