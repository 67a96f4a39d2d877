/*
 * Stand-in for the device's media index: the MediaStore provider (authority "media"), which Robolectric lacks.
 * It indexes the media files under one folder (setFolder, or the system property "media.folder"), computing each
 * value from the file itself: the kind and mime_type from the extension (as the platform scanner does), duration,
 * width/height and the title/artist/album tags with ffprobe. Uris: content://media/<volume>/{video|audio}/media[/id]
 * (any volume). Selection: "col=?" terms joined by AND; sort order: one column, ASC or DESC. update() stores the
 * given values (e.g. RingtoneUtils' is_ringtone flags) for the matched rows.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    public static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "_size", "mime_type",
            "date_added", "date_modified", "duration", "width", "height", "resolution", "artist", "album",
            "bucket_id", "bucket_display_name", "is_music", "is_ringtone", "is_notification", "is_alarm"};

    private static final Map<String, String> MIME = new HashMap<>();

    static {
        String[] pairs = {"mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
                "webm", "video/webm", "avi", "video/avi", "mov", "video/quicktime", "ts", "video/mp2ts",
                "flv", "video/x-flv", "wmv", "video/x-ms-wmv", "mpg", "video/mpeg",
                "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac", "wav", "audio/x-wav", "ogg", "audio/ogg",
                "opus", "audio/ogg", "flac", "audio/flac", "amr", "audio/amr", "wma", "audio/x-ms-wma"};
        for (int i = 0; i < pairs.length; i += 2) MIME.put(pairs[i], pairs[i + 1]);
    }

    private static File folder;
    private static final Map<String, Long> ids = new HashMap<>();
    private static final Map<String, Map<String, Object>> stored = new HashMap<>();
    private static final Map<String, Map<String, String>> probes = new HashMap<>();

    public static void setFolder(File dir) {
        folder = dir;
    }

    public static File getFolder() {
        if (folder != null) return folder;
        String prop = System.getProperty("media.folder");
        return prop == null ? null : new File(prop);
    }

    /** ffprobe's flat output for the file, as key → value (e.g. "format.duration", "streams.stream.0.width"). */
    public static synchronized Map<String, String> probe(File file) {
        String key = file.getAbsolutePath() + "|" + file.lastModified() + "|" + file.length();
        Map<String, String> values = probes.get(key);
        if (values != null) return values;
        values = new HashMap<>();
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_format", "-show_streams", "-of", "flat",
                    file.getAbsolutePath()).redirectErrorStream(true).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq < 0) continue;
                String v = line.substring(eq + 1);
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                values.put(line.substring(0, eq).toLowerCase(Locale.ROOT), v);
            }
            p.waitFor();
        } catch (Exception e) {
            throw new RuntimeException("ffprobe failed on " + file, e);
        }
        probes.put(key, values);
        return values;
    }

    /** Duration of the file in ms, from ffprobe (0 when it has none). */
    public static long durationMs(File file) {
        String d = probe(file).get("format.duration");
        try {
            return d == null ? 0 : Math.round(Double.parseDouble(d) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Each call rescans the folder and sorts on one column, ASC or DESC; the platform provider
     * answers from its stored index and accepts any SQL ORDER BY clause, whereas here an order
     * with several columns or an expression throws IllegalArgumentException.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] cols = projection != null ? projection : COLUMNS;
        for (String c : cols) column(c);
        List<Map<String, Object>> rows = rows(uri, selection, selectionArgs);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] parts = sortOrder.trim().split("\\s+");
            if (parts.length > 2) throw new IllegalArgumentException("unsupported sort order: " + sortOrder);
            final String col = column(parts[0]);
            Comparator<Map<String, Object>> cmp = (a, b) -> compare(a.get(col), b.get(col));
            if (parts.length == 2 && parts[1].equalsIgnoreCase("DESC")) cmp = cmp.reversed();
            rows.sort(cmp);
        }
        MatrixCursor cursor = new MatrixCursor(cols);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) values[i] = row.get(column(cols[i]));
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<Map<String, Object>> rows = rows(uri, selection, selectionArgs);
        synchronized (MediaStoreProvider.class) {
            for (Map<String, Object> row : rows) {
                Map<String, Object> s = stored.get((String) row.get("_data"));
                if (s == null) stored.put((String) row.get("_data"), s = new HashMap<>());
                for (String key : values.keySet()) {
                    Object v = values.get(key);
                    s.put(column(key), v instanceof Boolean ? (((Boolean) v) ? 1 : 0) : v);
                }
            }
        }
        return rows.size();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The platform provider accepts inserts into these tables; this stub always throws, so no
        // row can be added.
        throw new UnsupportedOperationException("insert is not used by the app");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The platform provider supports deleting rows; here every delete throws, so rows
        // disappear only when their files leave the folder.
        throw new UnsupportedOperationException("delete is not used by the app");
    }

    @Override
    public String getType(Uri uri) {
        // The platform provider returns a MIME type for its uris (vnd.android.cursor.dir/video for
        // the video table, for example); this stub always returns null.
        return null;
    }

    private static String column(String name) {
        String c = name.trim().toLowerCase(Locale.ROOT);
        if (!Arrays.asList(COLUMNS).contains(c)) throw new IllegalArgumentException("no such column: " + name);
        return c;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a.toString().compareTo(b.toString());
    }

    /** The rows of the uri's table ("video" or "audio") that match the uri's id and the selection. */
    private List<Map<String, Object>> rows(Uri uri, String selection, String[] args) {
        List<String> seg = uri.getPathSegments();
        if (seg.size() < 3 || !"media".equals(seg.get(2)) || !(seg.get(1).equals("video") || seg.get(1).equals("audio")))
            throw new IllegalArgumentException("unknown uri: " + uri);
        Map<String, String> where = new LinkedHashMap<>();
        if (seg.size() > 3) where.put("_id", seg.get(3));
        // Only col=? terms joined by AND are understood, and they are compared as strings; the
        // platform provider takes any SQLite WHERE clause, so OR, LIKE, IN or inline literals
        // throw IllegalArgumentException here.
        if (selection != null && !selection.trim().isEmpty()) {
            String[] terms = selection.trim().split("(?i)\\s+AND\\s+");
            int arg = 0;
            for (String term : terms) {
                String[] kv = term.split("=");
                if (kv.length != 2 || !kv[1].trim().equals("?"))
                    throw new IllegalArgumentException("unsupported selection: " + selection);
                where.put(column(kv[0]), args[arg++]);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : scan(seg.get(1))) {
            boolean match = true;
            for (Map.Entry<String, String> w : where.entrySet()) {
                Object v = row.get(w.getKey());
                if (v == null || !v.toString().equals(w.getValue())) match = false;
            }
            if (match) out.add(row);
        }
        return out;
    }

    private static List<Map<String, Object>> scan(String kind) {
        List<File> files = new ArrayList<>();
        File dir = getFolder();
        if (dir != null) walk(dir, files);
        files.sort(Comparator.comparing(File::getAbsolutePath));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (File f : files) {
            String mime = mimeType(f);
            if (mime == null || !mime.startsWith(kind)) continue;
            rows.add(row(f, mime, kind));
        }
        return rows;
    }

    private static void walk(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) walk(f, out);
            else out.add(f);
        }
    }

    private static String mimeType(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MIME.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    private static synchronized Map<String, Object> row(File f, String mime, String kind) {
        String path = f.getAbsolutePath();
        Long id = ids.get(path);
        // Ids are given per path in the order paths are first seen and last for the life of the
        // process: the first file seen is 1, the second 2. The platform takes ids from its
        // database instead.
        if (id == null) ids.put(path, id = (long) ids.size() + 1);
        Map<String, String> p = probe(f);
        String name = f.getName();
        String base = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        long added;
        try {
            // date_added here is the file's creation time, or its last-modified time when that
            // cannot be read. The platform records the time the file entered its index.
            added = Files.readAttributes(f.toPath(), BasicFileAttributes.class).creationTime().toMillis() / 1000;
        } catch (Exception e) {
            added = f.lastModified() / 1000;
        }
        Integer width = null, height = null;
        for (int i = 0; p.containsKey("streams.stream." + i + ".index"); i++) {
            String s = "streams.stream." + i + ".";
            if ("video".equals(p.get(s + "codec_type")) && !"1".equals(p.get(s + "disposition.attached_pic"))) {
                width = Integer.valueOf(p.get(s + "width"));
                height = Integer.valueOf(p.get(s + "height"));
                break;
            }
        }
        String title = p.get("format.tags.title");
        String artist = p.get("format.tags.artist");
        String album = p.get("format.tags.album");
        boolean audio = kind.equals("audio");
        Map<String, Object> row = new HashMap<>();
        row.put("_id", id);
        row.put("_data", path);
        row.put("_display_name", name);
        row.put("title", title != null ? title : base);
        row.put("_size", f.length());
        row.put("mime_type", mime);
        row.put("date_added", added);
        row.put("date_modified", f.lastModified() / 1000);
        row.put("duration", durationMs(f));
        row.put("width", width);
        row.put("height", height);
        row.put("resolution", width == null ? null : width + "\u00d7" + height);
        row.put("artist", artist != null ? artist : "<unknown>");
        row.put("album", album != null ? album : f.getParentFile().getName());
        row.put("bucket_id", (long) f.getParentFile().getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", f.getParentFile().getName());
        row.put("is_music", audio ? 1 : 0);
        // The platform scanner sets these flags for files in its ringtone, notification and alarm
        // folders. Here they start at 0 for every file and change only through update().
        row.put("is_ringtone", 0);
        row.put("is_notification", 0);
        row.put("is_alarm", 0);
        Map<String, Object> s = stored.get(path);
        if (s != null) row.putAll(s);
        return row;
    }
}
