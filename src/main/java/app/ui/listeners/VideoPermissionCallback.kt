/*
 * Reacts to a permission request for VideoFragment. A full grant starts a VideoLoadThread, while a
 * partial grant only shows a message.
 */
package app.ui.listeners

import com.melmemex.player.ui.home.fragment.VideoFragment
import permission.PermissionCallback
import permission.PermissionRequest

class VideoPermissionCallback(
    private val fragment: VideoFragment
) : PermissionCallback {
    override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            VideoLoadThread(fragment).start()
        } else {
            fragment.showMessage("获取部分权限成功，但部分权限未正常授予")
        }
    }

    override fun onDenied(permissions: ArrayList<String>, permanentlyDenied: Boolean) {
        // On permanent denial a message shows and the app settings open for the listed
        // permissions; otherwise only a message shows.
        if (permanentlyDenied) {
            fragment.showMessage("被永久拒绝授权，请手动授予权限")
            PermissionRequest.openPermissionSettings(fragment.appContext, permissions)
        } else {
            fragment.showMessage("获取权限失败")
        }
    }
}
