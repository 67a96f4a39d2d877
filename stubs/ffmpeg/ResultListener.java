/*
 * Stand-in for mobile-ffmpeg's ExecuteCallback (com.arthenica:mobile-ffmpeg, retired and not served): told the
 * return code of an execution on the main thread; 0 = success, 255 = cancelled, any other = failure.
 */
package ffmpeg;

public interface ResultListener {
    void apply(int returnCode);
}
