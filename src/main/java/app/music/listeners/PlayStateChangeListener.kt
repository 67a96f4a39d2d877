/*
 * Reacts to player state changes for the song screen. Idle detaches the shared App.videoView from
 * its FrameLayout parent, playing starts the cover rotation, paused stops it, and completion
 * decides what plays next. Every state, handled or not, is then announced on the default EventBus.
 */
package app.music.listeners

import android.widget.FrameLayout
import com.melmemex.player.App
import com.melmemex.player.ui.music.SongActivity
import org.greenrobot.eventbus.EventBus
import events.PlayEvent
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class PlayStateChangeListener(private val songActivity: SongActivity) : BaseVideoView.SimpleOnStateChangeListener() {

    override fun onPlayStateChanged(playState: Int) {

        when (playState) {
            VideoView.STATE_IDLE -> {
                App.videoView?.run {
                    val parent = this.parent
                    if (parent is FrameLayout) {
                        parent.removeView(this)
                    }
                }
            }

            VideoView.STATE_PLAYING -> with(songActivity.mController.musicControl) {
                coverImage.startAnimation(rotateAnimation)
            }

            VideoView.STATE_PAUSED -> songActivity.mController.clearAnimation()

            VideoView.STATE_PLAYBACK_COMPLETED -> {
                songActivity.mController.clearAnimation()

                with(songActivity) {
                    // sleepTimerIndex 5 means stop after the current track: the timer is cancelled
                    // and the screen is closed. return@with skips the next-track choice but not
                    // the event post below.
                    if (sleepTimerIndex == 5) {
                        sleepTimer?.cancel()
                        onBackPressed()
                        return@with
                    }
                    // App.selectedThemeIndex picks what follows: 0 and 3 call playNext with true
                    // or false, 1 replays currentIndex, and 2 plays a random index.
                    when (App.selectedThemeIndex) {
                        0 -> playNext(true)
                        1 -> playAt(
                            currentIndex,
                        )

                        2 -> {
                            // The range excludes size, so a list of 4 yields an index from 0 to 3.
                            currentIndex = (
                                0 until videoList?.size!!
                                ).random()

                            playAt(currentIndex)
                        }

                        3 -> playNext(false)
                    }
                }
            }

            else -> {}
        }
        // keep the latest state as a sticky event, then deliver it
        val event = PlayEvent(playState)
        val bus = EventBus.getDefault()
        // postSticky keeps the event as the sticky PlayEvent (under the bus lock), then posts it.
        bus.postSticky(event)
    }
}
