/*
 * Sets the A point of an A-B repeat to the current playback position and shows it, clearing any
 * earlier B point and hiding its label until EndTimeClickListener sets a new one.
 */
package app.video.listener

import android.view.View
import android.widget.TextView
import app.crypto.TimeFormatter
import com.melmemex.player.R
import com.melmemex.player.ui.home.VideoActivity
import xyz.doikki.videoplayer.player.VideoView

class StartTimeClickListener(private val activity:VideoActivity, private val tvStart: TextView, private val tvEnd: TextView):
    View.OnClickListener {
        override fun onClick(v: View?) {
            activity.apply {
                seekLimit=0
                seekPosition=(findCachedViewById(R.id.mVideoView) as VideoView).currentPosition
                tvStart.text=TimeFormatter.format(seekPosition)
                tvEnd.visibility = View.GONE
            }

        }
    }
