package com.melmemex.player.util;

import com.melmemex.player.database.DbHelper;
import com.melmemex.player.po.POMedia;

import java.util.List;

/** Moves media into and out of the private space by their is_secret flag in the database. */
public class MediaUtils {

    public static boolean move2secret(List<POMedia> medias) {
        return setSecret(medias, true);
    }

    public static boolean removeFromSecret(List<POMedia> medias) {
        return setSecret(medias, false);
    }

    private static boolean setSecret(List<POMedia> medias, boolean secret) {
        if (medias == null) {
            return false;
        }
        for (POMedia media : medias) {
            media.is_secret = secret;
        }
        return new DbHelper<POMedia>().update2(medias);
    }
}
