/*
 * Routes a click by type code. 0 opens VipActivity from a MineFragment. Any other value shows the
 * create-playlist popup on a MusicPlayListFragment. The popup is shown first, then its save and
 * close views are looked up inside it, and both listeners share that one popup instance.
 */
package app.mine.listeners

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.melmemex.player.R
import com.melmemex.player.dialog.CreatePlayListPopup
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.mine.MineFragment
import com.melmemex.player.ui.mine.VipActivity
import com.melmemex.player.ui.music.MusicPlayListFragment
import app.music.listeners.CreatePlayListClickListener
import app.music.listeners.DismissPopupClickListener

class FragmentClickListener(
    private val fragment: BaseFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws if the fragment is not a MineFragment, so type 0 must only pair
                // with one.
                fragment as MineFragment
                fragment.startActivity(Intent(fragment.appContext, VipActivity::class.java))
            }
            else -> {
                fragment as MusicPlayListFragment
                val createPlayListPopup = CreatePlayListPopup(fragment.appContext)
                createPlayListPopup.showPopupWindow()
                val tvSave = createPlayListPopup.findViewById<TextView>(R.id.tv_save)
                val editText = createPlayListPopup.findViewById<EditText>(R.id.et_name)
                val close = createPlayListPopup.findViewById<ImageView>(R.id.iv_close)
                // Save gets the name field, fragment and popup, so it can read the input and close
                // the same popup.
                tvSave.setOnClickListener(
                    CreatePlayListClickListener(editText, fragment, createPlayListPopup)
                )
                close.setOnClickListener(DismissPopupClickListener(createPlayListPopup))
            }
        }
    }
}
