/*
 * Handles a menu item click in one of two roles chosen by mode. In mode 0 the target is cast to
 * VideoAlbumActivity, and the clicked position picks an action that is applied to the fragment's
 * current selection after select mode is left. In any other mode the target is cast to
 * AllSongsFragment, its adapter's items are published to App.filteredVideoList, and SongActivity
 * is launched at the clicked index. The target must match the mode, because each branch casts it
 * with as.
 */
package app.video.listener

import android.widget.TextView
import app.ui.listeners.DeletePopupDismissListener
import app.ui.listeners.DeleteVideosClickListener
import app.model2.VideoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.dialog.DeletePopup
import com.melmemex.player.ui.home.VideoAlbumActivity
import com.melmemex.player.ui.music.AllSongsFragment
import com.melmemex.player.ui.music.SongActivity

/** Select-mode menu of [VideoAlbumActivity] (mode 0) and song clicks of [AllSongsFragment] (other modes). */
class ItemClickHandler(
    val mode: Int,
    val target: Any
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        when (mode) {
            0 -> {
                val activity = target as VideoAlbumActivity
                // Read before select mode is left: leaving it clears the selection.
                val selected = activity.fragment.selectedItems
                activity.setSelectMode(false)
                // Positions map to actions: 0 marks the selection as collected, 1 adds it to the
                // playlist, 2 marks it private and 3 asks for delete confirmation; any other
                // position only leaves select mode.
                when (position) {
                    0 -> {
                        for (it in selected) {
                            // Each selected video's url is written with a fresh
                            // System.currentTimeMillis call, so timestamps within one batch can
                            // differ by a few milliseconds.
                            VideoDatabase.getInstance()
                                .videoDao()
                                .setCollect(it.url, System.currentTimeMillis())
                        }
                        activity.fragment.showMessage("操作成功")
                    }
                    1 -> activity.fragment.addToPlayList(selected)
                    3 -> {
                        // Nothing is deleted here: the yes button gets a DeleteVideosClickListener
                        // holding the selection, fragment and popup, while no only dismisses the
                        // popup.
                        val deletePopup = DeletePopup(activity.fragment.appContext)
                        deletePopup.showPopup()
                        val tvNo = deletePopup.findViewById<TextView>(R.id.tv_no)
                        val tvYes = deletePopup.findViewById<TextView>(R.id.tv_yes)
                        tvYes.setOnClickListener(
                            DeleteVideosClickListener(
                                selected,
                                activity.fragment,
                                deletePopup
                            )
                        )
                        tvNo.setOnClickListener(DeletePopupDismissListener(deletePopup))
                    }
                    2 -> {
                        // Same loop as position 0, but through setPrivate.
                        for (it in selected) {
                            VideoDatabase.getInstance()
                                .videoDao()
                                .setPrivate(it.url, System.currentTimeMillis())
                        }
                        activity.fragment.showMessage("操作成功")
                    }
                }
            }
            else -> {
                val fragment = target as AllSongsFragment
                val adapter = fragment.listAdapter
                // The adapter's mData is cast to List<VideoBean> and replaces whatever
                // App.filteredVideoList held before the launch.
                App.filteredVideoList = adapter.mData as List<VideoBean>
                // Guards the index: with 5 items, a click at position 5 launches nothing, while 0
                // to 4 starts SongActivity at that index with false.
                if (App.filteredVideoList.size > position) {
                    SongActivity.Launcher.start(fragment.mContext, position, false)
                }
            }
        }
    }
}
