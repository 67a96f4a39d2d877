package util;

/** How far a playback has got: position / duration, 0 when the duration is unknown. */
public final class ProgressCalculator {

    public static double getRatio(int position, long duration) throws IllegalAccessException {
        if (duration <= 0) {
            return 0.0;
        }
        return (double) position / duration;
    }
}
