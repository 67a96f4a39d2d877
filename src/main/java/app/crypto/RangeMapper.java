package app.crypto;

/** Converts between the volume/brightness scales and the 0..100 progress of the seek bars. */
public final class RangeMapper {

    public static double mapRange(double a, double b) {
        return a / b;
    }

    public static double scaleTo(double a, double b) {
        return a * b;
    }
}
