/*
 * Sets the B point of an A-B repeat from the current playback position, shows it, jumps back to
 * the A point and turns repeating on.
 */
package app.video.listener

import android.view.View
import android.widget.TextView
import app.crypto.TimeFormatter
import com.melmemex.player.R
import com.melmemex.player.ui.home.VideoActivity
import xyz.doikki.videoplayer.player.VideoView

class EndTimeClickListener(private val tvEnd: TextView,private val activity:VideoActivity):
    View.OnClickListener {
        override fun onClick(v: View?) {
            tvEnd.visibility = View.VISIBLE
            activity.apply {
                seekLimit=(findCachedViewById(R.id.mVideoView) as VideoView).currentPosition
                tvEnd.text= TimeFormatter.format(seekLimit)
                (findCachedViewById(R.id.mVideoView) as VideoView).seekTo(seekPosition)
                seekEnabled=true
                // Checks setting row 0, whose next tap clears both points.
                morePopup.setSettingChecked(0,true)
            }

        }
    }
