/*
 * Serializable pair of a folder name and the videos in it, with a toString that prints both
 * fields.
 */
package app.model2;

import java.io.Serializable;
import java.util.List;

public final class FolderBean implements Serializable {
    public String folder;

    public List<VideoBean> videoList;

    @Override
    public String toString() {
        return "FolderBean{" +
                "folder='" + folder + '\'' +
                ", videoList=" + videoList +
                '}';
    }
}
