package app.model2;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.io.Serializable;
import java.util.List;

@Entity
@TypeConverters(VideoListConverter.class)//支持列表类型
public final class FolderEntity implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @NonNull
    public Integer folderId;   //主键，自增长

    public String folderName; //文件夹名称

    public Integer count;//数量

    /**
     * Stored as a single column through VideoListConverter, since Room cannot store a list
     * directly.
     */
    public List<VideoBean> videos;
}
