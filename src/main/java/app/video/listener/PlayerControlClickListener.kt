/*
 * Routes clicks for two screens chosen by mode: in mode 0 any click calls onBackPressed on
 * VideoAlbumActivity, and otherwise the clicked view's id selects a SongActivity action. The song
 * actions change playback state on the activity and the shared App.videoView, update the like
 * state through VideoDatabase, or open a popup. Each popup gets a RecyclerView filled with a fixed
 * or current list and an item-click listener that receives the popup and activity. Each popup is
 * shown before its views are looked up and wired.
 */
package app.video.listener

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicPlayListPopupAdapter
import com.melmemex.player.adapter.SleepTimerAdapter
import com.melmemex.player.adapter.VideoMenuAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.dialog.MusicMorePopup
import com.melmemex.player.dialog.MusicPlayListPopup
import com.melmemex.player.dialog.SleepTimerPopup
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.ui.home.VideoAlbumActivity
import com.melmemex.player.ui.music.SleepTimerSmoothScroller
import com.melmemex.player.ui.music.SongActivity
import app.model2.ModeItem
import app.music.listeners.MusicMoreItemClickListener
import app.music.listeners.PlayListItemClickListener
import app.music.listeners.SleepTimerItemClickListener
import app.music.listeners.SongCoverClickListener

/**
 * Back button of VideoAlbumActivity (mode 0) and the control buttons
 * of SongActivity (other modes).
 */
class PlayerControlClickListener(
    val activity: BaseActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (activity as VideoAlbumActivity).onBackPressed()
            }
            else -> {
                val sa = activity as SongActivity
                // A null view or an id not listed below matches no branch, and the click is
                // ignored.
                when (v?.id) {
                    R.id.iv_next -> sa.playNext(false)
                    R.id.iv_last -> {
                        // Previous only steps back when not at the first item: at index 3 the
                        // index becomes 2 and playAt(2) runs, while at index 0 nothing happens and
                        // there is no wrap to the end.
                        if (sa.currentIndex > 0) {
                            --sa.currentIndex
                            sa.playAt(sa.currentIndex)
                        }
                    }
                    R.id.voice -> {
                        // Mute is flipped on the shared App.videoView, then the icon's selected
                        // state is set from the new value read back from it.
                        App.videoView!!.setMute(!App.videoView!!.isMute)
                        val iv = sa.mController.muteView
                        if (App.videoView!!.isMute) iv.setSelected(true) else iv.setSelected(false)
                    }
                    R.id.iv_like -> {
                        // If videoList is null, mVideoBean is null, the comparison below is false
                        // and the else branch runs with a null url.
                        val mVideoBean = sa.videoList?.get(sa.currentIndex)
                        // saveType "3" counts as liked: a liked item is reset to "0" and written
                        // with setCustom, and any other value is written with setCollect and
                        // becomes "3"; the updated bean is then passed to refreshLikeState.
                        if (mVideoBean?.saveType == "3") {
                            mVideoBean?.saveType = "0"
                            VideoDatabase.getInstance()
                                .videoDao()
                                .setCustom(mVideoBean?.url, System.currentTimeMillis())
                        } else {
                            VideoDatabase.getInstance()
                                .videoDao()
                                .setCollect(mVideoBean?.url, System.currentTimeMillis())
                            mVideoBean?.saveType = "3"
                        }
                        sa.refreshLikeState(mVideoBean)
                    }
                    R.id.iv_more -> {
                        val popup = MusicMorePopup(sa.appContext)
                        popup.showPopup()
                        val recyclerView = popup.findViewById<RecyclerView>(R.id.recycler_view)
                        recyclerView.setLayoutManager(LinearLayoutManager(sa.appContext))
                        // Entries are added in this order, so item positions 0 to 3 are speed,
                        // phone ringtone, alarm ringtone and notification ringtone.
                        val strings = ArrayList<ModeItem>()
                        strings.add(ModeItem(sa.getString(R.string.speed), R.drawable.ic_speed))
                        strings.add(ModeItem(sa.getString(R.string.phone_ringtone), R.mipmap.ic_more_phone))
                        strings.add(ModeItem(sa.getString(R.string.alarm_ringtone), R.mipmap.ic_more_alarm))
                        strings.add(ModeItem(sa.getString(R.string.notification_ringtone), R.mipmap.ic_more_no))
                        val adapter = VideoMenuAdapter(strings)
                        recyclerView.setAdapter(adapter)
                        adapter.onItemClickListener = MusicMoreItemClickListener(popup, sa)
                    }
                    R.id.iv_play_mode -> {
                        sa.toggleMode()
                    }
                    R.id.iv_timer -> {
                        val popup = SleepTimerPopup(sa.appContext)
                        popup.showPopup()
                        val recyclerView = popup.findViewById<RecyclerView>(R.id.recycler_view)
                        recyclerView.setLayoutManager(LinearLayoutManager(sa.appContext))
                        // The scroller targets position 0 and is started on the layout manager set
                        // just above, which must be in place before the !! call below.
                        val smoothScroller = SleepTimerSmoothScroller(sa)
                        smoothScroller.setTargetPosition(0)
                        recyclerView.getLayoutManager()!!.startSmoothScroll(smoothScroller)
                        // The same datas list goes to both the adapter and
                        // SleepTimerItemClickListener, so a clicked position indexes these six
                        // labels, from "off" at 0 to the end-of-video option at 5.
                        val datas = mutableListOf(
                            "off",
                            "15minutes",
                            "30minutes",
                            "45minutes",
                            "60minutes",
                            "stop when current video ends"
                        )
                        val adapter = SleepTimerAdapter(datas)
                        recyclerView.setAdapter(adapter)
                        adapter.onItemClickListener = SleepTimerItemClickListener(popup, sa, datas)
                    }
                    R.id.iv_play_list -> {
                        val popup = MusicPlayListPopup(sa)
                        popup.showPopup()
                        val recyclerView = popup.findViewById<RecyclerView>(R.id.recycler_view)
                        val ivPlayMode = popup.findViewById<ImageView>(R.id.iv_play_mode)
                        val tvTitle = popup.findViewById<TextView>(R.id.tv_title)
                        // Built by concatenation: a list of 12 items gives "Playlist (12songs)".
                        tvTitle.setText(
                            "Playlist (" + sa.videoList?.size + "songs)"
                        )
                        // The popup's own play-mode icon gets a SongCoverClickListener bound to
                        // the activity and to that icon.
                        ivPlayMode.setOnClickListener(SongCoverClickListener(sa, ivPlayMode))
                        recyclerView.setLayoutManager(LinearLayoutManager(sa.appContext))
                        // The adapter receives the current index along with the list; item clicks
                        // go to PlayListItemClickListener with the popup and activity.
                        val adapter = MusicPlayListPopupAdapter(sa.currentIndex, sa.videoList)
                        recyclerView.setAdapter(adapter)
                        adapter.onItemClickListener = PlayListItemClickListener(popup, sa)
                    }
                }
            }
        }
    }
}
