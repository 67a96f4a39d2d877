/*
 * Handles the result of a permission request for the all-songs fragment. A full grant starts a
 * SongLoadTask that works on that fragment.
 */
package app.music.listeners

import com.melmemex.player.ui.music.AllSongsFragment
import logging.Logger
import permission.PermissionCallback
import permission.PermissionRequest

class AllSongsPermissionCallback(private val fragment: AllSongsFragment) : PermissionCallback {

    override fun onGranted(
        permissions: ArrayList<String?>,
        isAllGranted: Boolean,
    ) {
        // A partial grant returns here, so songs load only when every requested permission was
        // granted.
        if (!isAllGranted) {
            return
        }
        Logger.log("initVideo")
        SongLoadTask(fragment).start()
    }

    override fun onDenied(
        permissions: ArrayList<String?>,
        isAlwaysDenied: Boolean,
    ) {
        // When the permission is marked always-denied, the app settings screen opens; otherwise a
        // failure message is shown.
        if (isAlwaysDenied) {
            PermissionRequest.openPermissionSettings(fragment.appContext, permissions)
        } else {
            fragment.showMessage("获取权限失败")
        }
    }
}
