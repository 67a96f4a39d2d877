package app.crypto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Durations as "mm:ss" ("HH:mm:ss" from one hour on) and dates by day. */
public final class TimeFormatter {

    public static String format(long ms) {
        return formatDuration(ms);
    }

    public static String formatDuration(long ms) {
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** The day of a time in milliseconds, e.g. "2024-05-31". */
    public static String formatDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    public static String getTitleDate(long ms) {
        return formatDate(ms);
    }
}
