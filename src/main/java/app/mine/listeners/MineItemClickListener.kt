/*
 * Handles taps on the mine list. Position 0 opens SetPwdActivity with extra type 2. Position 1
 * builds a plain-text share of the app's store listing and opens a chooser. Other positions do
 * nothing.
 */
package app.mine.listeners

import android.content.Intent
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.R
import com.melmemex.player.ui.mine.MineFragment
import com.melmemex.player.ui.mine.SetPwdActivity

class MineItemClickListener(
    private val fragment: MineFragment
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        when (position) {
            0 -> {
                val intent = Intent(fragment.appContext, SetPwdActivity::class.java)
                intent.putExtra("type", 2)
                fragment.startActivity(intent)
            }
            1 -> {
                //分享 app
                val appPkg = fragment.appContext.packageName
                val shareSubject = fragment.getString(R.string.share_app_msg)
                val shareText =
                    fragment.getString(R.string.share_app_msg) + "  " + "https://play.google.com/store/apps/details?id=$appPkg"
                if (!TextUtils.isEmpty(shareText)) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    if (!TextUtils.isEmpty(shareSubject)) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                    }
                    if (!TextUtils.isEmpty(shareText)) {
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    // This is started from appContext rather than the fragment; the chooser wraps
                    // the ACTION_SEND intent so the user picks the target app.
                    fragment.appContext.startActivity(Intent.createChooser(intent, ""))
                }
            }
        }
    }
}
