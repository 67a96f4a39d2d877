/*
 * Handles two clicks chosen by type: 0 opens a ClearHistoryPopup over the home fragment's history
 * fragment, and any other value launches Mp3ConverterActivity from a MineFragment. Each branch
 * casts fragment, so its class must match the type.
 */
package app.video.listener

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.ui.listeners.ClearHistoryClickListener
import app.ui.listeners.ClearHistoryDismissListener
import com.melmemex.player.R
import com.melmemex.player.dialog.ClearHistoryPopup
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.HomeFragment
import com.melmemex.player.ui.mine.MineFragment
import com.melmemex.player.ui.music.Mp3ConverterActivity

class HistoryOrConvertClickListener(val fragment: BaseFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val popup: ClearHistoryPopup
        val tvNo: TextView
        val tvYes: TextView
        when (type) {
            0 -> {
                val homeFragment = fragment as HomeFragment
                // The popup is built from the history fragment's appContext, not from
                // homeFragment.
                val historyFragment = homeFragment.historyFragment
                val context = historyFragment.appContext
                popup = ClearHistoryPopup(context)
                popup.showPopupWindow()
                tvNo = popup.findViewById(R.id.tv_no)
                tvYes = popup.findViewById(R.id.tv_yes)
                // Yes gets the clearing listener and No gets the dismiss listener. Both receive
                // popup.
                tvYes.setOnClickListener(ClearHistoryClickListener(historyFragment, popup))
                tvNo.setOnClickListener(ClearHistoryDismissListener(popup))
            }

            else -> {
                // For any non-zero type, fragment must be a MineFragment or the cast throws
                // ClassCastException.
                val mineFragment = fragment as MineFragment
                val context = mineFragment.appContext
                val intent =
                    Intent(context, Mp3ConverterActivity::class.java)
                mineFragment.startActivity(intent)
            }
        }
    }
}
