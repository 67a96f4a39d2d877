/*
 * Supplies constant results: a static thumbnail method that yields null, and three instance
 * getters that each return 1.
 */
package com.melmemex.player.video;

import android.graphics.Bitmap;

public final class VideoThumbnailUtils {

    /**
     * Callers must check the returned Bitmap for null before drawing or scaling it.
     */
    public static Bitmap createVideoThumbnail() {
        return null;
    }

    public int getVideoWidth() {
        return 1;
    }

    public int getVideoHeight() {
        return 1;
    }

    public int getDuration() {
        return 1;
    }
}
