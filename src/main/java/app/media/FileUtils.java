package app.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melmemex.player.po.POMedia;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** File names, sizes, sharing and deleting of media files. */
public final class FileUtils {

    /** "512 B", "1.50 KB", "12.30 MB", "1.02 GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024L * 1024) {
            return String.format(Locale.US, "%.2f KB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2f GB", bytes / (1024.0 * 1024 * 1024));
    }

    public static String showFileSize(long bytes) {
        return formatSize(bytes);
    }

    /** The last segment of a path, with its extension. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The name without its last extension: "clip.final.mkv" gives "clip.final". */
    public static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The extension without the dot, or "" when there is none. */
    public static String getFileExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /** Opens the share chooser for a content URI or a file path. */
    public static void shareFile(Context context, String pathOrUri) {
        Uri uri = pathOrUri.startsWith("content://") ? Uri.parse(pathOrUri) : Uri.fromFile(new File(pathOrUri));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /** Deletes the media's file. */
    public static boolean deleteMedia(POMedia media) {
        return deleteFile(new File(media.path));
    }

    /** Newest first, by last modification time. */
    public static void sortByTime(List<POMedia> medias) {
        Collections.sort(medias, (a, b) -> Long.compare(b.last_modify_time, a.last_modify_time));
    }
}
