package app.model2;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "PlayListBean")
@TypeConverters(VideoListConverter.class)//支持列表类型
public final class FolderEntity implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "id")
    public Integer folderId;   //主键，自增长

    @ColumnInfo(name = "name")
    public String folderName; //文件夹名称

    @ColumnInfo(name = "saveType")
    public Integer count;//数量

    /**
     * Stored as a single column through VideoListConverter, since Room cannot store a list
     * directly.
     */
    @ColumnInfo(name = "fileList")
    public List<VideoBean> videos;
}
