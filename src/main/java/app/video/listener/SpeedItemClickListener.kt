package app.video.listener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.R
import com.melmemex.player.dialog.VideoSpeedPopup
import com.melmemex.player.ui.home.VideoActivity
import xyz.doikki.videoplayer.player.VideoView

class SpeedItemClickListener(
    private val popup: VideoSpeedPopup,
    private val activity: VideoActivity,
    private val list:List<Number>) : BaseQuickAdapter.OnItemClickListener {
        /**
         * The position is stored as mSpeedIndex and indexes list, so list must follow the same order
         * as the speed adapter's rows.
         */
        override fun onItemClick(position: Int) {
            popup.dismiss()
            activity.mSpeedIndex=position
            val mVideoView: VideoView=activity.findCachedViewById(R.id.mVideoView) as VideoView
            // A Number such as 1.5 becomes 1.5f.
            val speed=list[position].toFloat()
            mVideoView.setSpeed(speed)
        }

    }
