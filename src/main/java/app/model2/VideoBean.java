/*
 * Room entity for one media file, keyed by its path, with metadata such as size, duration, format
 * and playback state. Equality and hash depend only on url, so two beans for the same path match
 * in sets and maps whatever their other fields hold. sortIndex and selected are left out of the
 * table and live only in memory; getSortIndex exposes sortIndex for sorting.
 */
package app.model2;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.model.SortableItem;

import java.io.Serializable;
import java.util.Objects;

@Entity
public final class VideoBean implements Serializable, SortableItem {
    @PrimaryKey
    @NonNull
    public String url; //视频路径

    public String extend; //the source video's path of an MP3 made by the converter

    public String uri; //视频uri
    public String title;//文件名

    /**
     * New beans start with saveType "0" and groupId 0 unless these are set afterwards.
     */
    public String saveType = "0";


    public long size;//文件大小
    public long duration;//文件时长

    public long createTime;//创建时间


    public String album;//所属文件夹名字

    public String artist;//the song's artist

    public String format;//格式

    public String resolution;//分辨率

    public int lastPlayPosition;//上次播放位置

    public int fileType;

    public int isHistory;

    public long openTime; //最后一次打开的时间

    //排序中的下标
    @Ignore
    public int sortIndex;

    @Ignore
    public int selected;

    public int groupId = 0;

    public VideoBean(@NonNull String url) {
        this.url = url;
    }


    /**
     * On Android 10 (API Q) and later, a non-empty uri is returned. Older versions, or a null or
     * empty uri, fall back to url.
     */
    public String getPlayUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!TextUtils.isEmpty(uri)) {
                return uri;
            }
        }
        return url;
    }


    @Override
    public String toString() {
        return "VideoBean{" +
                "url='" + url + '\'' + "uri='" + uri + '\'' +
                ", title='" + title + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", createTime=" + createTime +
                ", openTime=" + openTime +
                ", album='" + album + '\'' +
                ", format='" + format + '\'' +
                ", resolution='" + resolution + '\'' +
                ", lastPlayPosition=" + lastPlayPosition +
                ", fileType=" + fileType +
                ", saveType='" + saveType + '\'' +
                ", groupId=" + groupId +
                '}';
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VideoBean videoBean = (VideoBean) o;
        // Only the path is compared; all other fields are ignored.
        return url.equals(videoBean.url);
    }


    @Override
    public int getSortIndex() {
        return sortIndex;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal beans share a hash.
        return Objects.hash(url);
    }
}
