package app.ui.listeners

import app.media.Mp3Converter
import com.melmemex.player.ui.home.fragment.VideoFragment

/**
 * Scans the device's videos into the database off the main thread; the video lists observe the
 * table and refresh by themselves.
 */
class VideoLoadThread(fragment: VideoFragment) : Thread() {
    private val context = fragment.appContext.applicationContext

    override fun run() {
        Mp3Converter.scanVideos(context)
    }
}
