/*
 * Exposes the app's custom permission name as a string constant.
 */
package com.melmemex.player;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.melmemex.player.permission.C2D_MESSAGE";
    }
}
