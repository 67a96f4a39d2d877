/*
 * Click listener whose behaviour is fixed by mode at construction: mode 0 casts the activity to
 * VideoAlbumActivity and leaves select mode, and any other mode casts it to SongActivity and
 * starts EqualizerActivity from it.
 */
package app.video.listener

import android.content.Intent
import android.view.View
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.ui.home.VideoAlbumActivity
import com.melmemex.player.ui.music.EqualizerActivity
import com.melmemex.player.ui.music.SongActivity

/** Leaves select mode in [VideoAlbumActivity] (mode 0) or opens the equalizer from [SongActivity] (other modes). */
class NavClickListener(
    val activity: BaseActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (activity as VideoAlbumActivity).setSelectMode(false)
            }
            else -> {
                val sa = activity as SongActivity
                sa.startActivity(Intent(sa, EqualizerActivity::class.java))
            }
        }
    }
}
