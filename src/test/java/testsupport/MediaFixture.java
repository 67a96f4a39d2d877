package testsupport;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.music.listeners.SongLoadTask;
import app.ui.listeners.VideoLoadThread;
import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Real media files for Robolectric tests, made at test time with Debian's ffmpeg, and the device's media index over them.
 * <pre>
 *   File dir = tmp.newFolder("Movies");                 // a JUnit TemporaryFolder
 *   MediaFixture.makeVideos(dir, "a.mp4", "b.mkv");     // 2 s each: testsrc 160x120 + 440 Hz sine
 *   MediaFixture.makeSongs(dir, "x.mp3");               // 2 s sine; tags title "x", artist "Artist", album "Album"
 *   MediaFixture.makeVideo(new File(dir, "long.mp4"), 10);          // other lengths / tags
 *   MediaFixture.makeSong(new File(dir, "y.mp3"), 3, "Y", "Ann", "Best");
 *   MediaFixture.install(dir);   // call in every test, after the files are made (Robolectric resets all of it per test)
 * </pre>
 * install(dir): MediaStore.Video/Audio queries (authority "media", stand-in mediastore.MediaStoreProvider) list the
 * files under dir (subfolders too); the media permissions of the running API level are granted, as a user tapping
 * Allow would; and MediaPlayer (ShadowMediaPlayer) knows each file's real duration under its path, file:// uri and
 * content://media/external/{video|audio}/media/&lt;_id&gt; uri. A file made after install (e.g. a converted .mp3)
 * becomes playable with playable(file).
 * Note: Mp3Converter.scanVideos takes a video's album from the folder that holds it.
 */
public final class MediaFixture {

    private MediaFixture() {
    }

    public static List<File> makeVideos(File dir, String... names) {
        List<File> files = new ArrayList<>();
        for (String name : names) files.add(makeVideo(new File(dir, name), 2));
        return files;
    }

    public static File makeVideo(File file, double seconds) {
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-shortest", "-pix_fmt", "yuv420p", file.getAbsolutePath());
        return file;
    }

    public static List<File> makeSongs(File dir, String... names) {
        List<File> files = new ArrayList<>();
        for (String name : names) {
            String title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            files.add(makeSong(new File(dir, name), 2, title, "Artist", "Album"));
        }
        return files;
    }

    public static File makeSong(File file, double seconds, String title, String artist, String album) {
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-metadata", "title=" + title, "-metadata", "artist=" + artist, "-metadata", "album=" + album,
                file.getAbsolutePath());
        return file;
    }

    /** Waits for the song and video scans a test started, so that none writes into the next test's database. */
    public static void awaitScans() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SongLoadTask || thread instanceof VideoLoadThread) thread.join();
        }
    }

    public static void install(File folder) {
        MediaStoreProvider.setFolder(folder);
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        Application app = RuntimeEnvironment.getApplication();
        if (Build.VERSION.SDK_INT >= 33) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        for (Uri table : Arrays.asList(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
            try (Cursor c = app.getContentResolver().query(table, new String[]{"_id", "_data", "duration"}, null, null, null)) {
                while (c.moveToNext()) {
                    File file = new File(c.getString(1));
                    playable(file);
                    add(table + "/" + c.getLong(0), c.getInt(2));
                }
            }
        }
    }

    /** Lets MediaPlayer play the file (real duration) by path and file:// uri. */
    public static void playable(File file) {
        int duration = (int) MediaStoreProvider.durationMs(file);
        add(file.getAbsolutePath(), duration);
        add("file://" + file.getAbsolutePath(), duration);
        add(Uri.fromFile(file).toString(), duration);
    }

    private static void add(String source, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    private static void ffmpeg(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg failed: " + cmd + "\n" + out);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("ffmpeg failed: " + cmd, e);
        }
    }
}
