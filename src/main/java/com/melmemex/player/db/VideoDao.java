/*
 * Declares Room operations on the videobean table of VideoBean rows. Reads split the rows by
 * fileType (0, 1 or 2) and by the saveType and isHistory flags, newest first by createTime or
 * openTime. Updates find rows by url and change those flags, the title, fileType or openTime.
 */
package com.melmemex.player.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model2.VideoBean;

@Dao
public abstract class VideoDao {
    /**
     * REPLACE overwrites a row with the same key. The IGNORE inserts below keep the stored row and
     * skip the duplicate, so its saveType and history fields stay as they were.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addVideoInfo(VideoBean info);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addVideoListReplace(List<VideoBean> list);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void addVideoList(List<VideoBean> list);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void addConverter(VideoBean videoBean);

    /**
     * The video, music, search and converter lists all add saveType!='2', so rows with saveType 2
     * never appear in them.
     */
    @Query("SELECT * FROM videobean WHERE saveType!='2' AND fileType==0 ORDER BY createTime DESC")
    public abstract LiveData<List<VideoBean>> getVideoShowList();

    /**
     * key goes into LIKE unchanged, so the caller must add any wildcards. For example, "%cat%"
     * matches titles that contain cat, while a plain "cat" matches only a title equal to it.
     */
    @Query("SELECT * FROM videobean WHERE saveType!='2' AND fileType==0 AND title LIKE:key ORDER BY createTime DESC")
    public abstract List<VideoBean> getSearchList(String key);

    @Query("SELECT * FROM videobean WHERE saveType!='2' AND fileType==1 ORDER BY createTime DESC")
    public abstract List<VideoBean> getMusicList();

    @Query("SELECT * FROM videobean WHERE saveType!='2' AND fileType==1 ORDER BY createTime DESC")
    public abstract LiveData<List<VideoBean>> getMusicShowList();

    @Query("SELECT * FROM videobean WHERE saveType!='2' AND fileType==2 ORDER BY createTime DESC")
    public abstract LiveData<List<VideoBean>> getConverterList();

    @Query("SELECT * FROM videobean WHERE saveType!='2' AND fileType==1 AND title LIKE:key ORDER BY createTime DESC")
    public abstract List<VideoBean> getMusicSearchList(String key);

    @Query("SELECT * FROM videobean WHERE saveType='2' ORDER BY openTime DESC")
    public abstract List<VideoBean> getPrivateList();

    @Query("SELECT * FROM videobean WHERE saveType='3' ORDER BY openTime DESC")
    public abstract List<VideoBean> getCollectList();

    @Query("SELECT * FROM videobean WHERE isHistory='1' AND fileType=0 ORDER BY openTime DESC")
    public abstract LiveData<List<VideoBean>> getVideoHistoryList();

    @Query("SELECT * FROM videobean WHERE isHistory='1' AND fileType=1 ORDER BY openTime DESC")
    public abstract LiveData<List<VideoBean>> getMusicHistoryList();

    /**
     * Besides setting isHistory, openTime and the resume position, this overwrites fileType.
     * Passing 1 therefore moves a video row into the music queries.
     */
    @Query("Update videoBean SET openTime=:current , isHistory='1', fileType=:type,lastPlayPosition=:lastPlayPosition WHERE url=:path")
    public abstract void setHistory(int type, String path, long current, int lastPlayPosition);

    @Query("Update videoBean SET  isHistory='0', fileType=:type WHERE url=:path")
    public abstract void notHistory(int type, String path);

    @Query("Update videoBean SET title=:name WHERE url=:path")
    public abstract void updateTitle(String path, String name);

    /**
     * setPrivate, setCustom and setCollect set saveType to 2, 0 or 3 and refresh openTime. Rows
     * with saveType 3 still show in the normal lists, since those exclude only 2.
     */
    @Query("Update videoBean SET saveType='2',openTime=:current WHERE url=:path")
    public abstract void setPrivate(String path, long current);

    @Query("Update videoBean SET saveType='0',openTime=:current WHERE url=:path")
    public abstract void setCustom(String path, long current);

    @Query("Update videoBean SET saveType='3',openTime=:current WHERE url=:path")
    public abstract void setCollect(String path, long current);

    @Query("SELECT * FROM videobean WHERE url=:url AND fileType=0")
    public abstract List<VideoBean> getVideoByUrl(String url);

    @Delete
    public abstract void deleteVideo(VideoBean... videoBeans);
}
