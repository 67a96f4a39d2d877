/*
 * Stand-in for mobile-ffmpeg's FFmpeg.executionIdCounter (com.arthenica:mobile-ffmpeg, retired and not served):
 * the source of execution ids.
 */
package ffmpeg;

import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {
    public static final AtomicLong counter = new AtomicLong(3000);
}
