/*
 * Closes the playlist popup and plays the tapped entry, passing the row position unchanged to
 * playIndex as the list index.
 */
package app.video.listener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.dialog.VideoPlayListPopup
import com.melmemex.player.ui.home.VideoActivity

class PlayListItemClickListener(private val popup: VideoPlayListPopup,
    private val activity: VideoActivity) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            popup.dismiss()
            activity.playIndex(position)
        }

    }
