/*
 * Toggles select-all on the album screen in mode 0 and acts as SongActivity's back button in other
 * modes. In mode 0 the activity's isSelectMode flag, the history adapter's selectedPositions, the
 * fragment's selected count and the iv_select icon are updated together on each click.
 */
package app.video.listener

import android.view.View
import android.widget.ImageView
import com.melmemex.player.R
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.ui.home.VideoAlbumActivity
import com.melmemex.player.ui.music.SongActivity

/** Select-all toggle of [VideoAlbumActivity] (mode 0) and back button of [SongActivity] (other modes). */
class SelectToggleListener(
    val activity: BaseActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val va = activity as VideoAlbumActivity
                va.isSelectMode = !va.isSelectMode
                val frag = va.fragment
                // Turning select mode on selects every row: with 4 items the positions are cleared
                // and then 0, 1, 2 and 3 are added. Turning it off empties them.
                if (va.isSelectMode) {
                    frag.historyAdapter?.selectedPositions?.clear()
                    for (i in 0 until frag.historyAdapter!!.itemCount) {
                        frag.historyAdapter?.selectedPositions?.add(i)
                    }
                } else {
                    frag.historyAdapter?.selectedPositions?.clear()
                }
                frag.historyAdapter?.notifyDataSetChanged()
                frag.updateSelectedCount()
                (va.findCachedViewById(R.id.iv_select) as ImageView).isSelected = va.isSelectMode
            }
            else -> {
                val sa = activity as SongActivity
                sa.onBackPressed()
            }
        }
    }
}
