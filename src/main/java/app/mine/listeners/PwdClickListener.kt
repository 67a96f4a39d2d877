/*
 * Checks the stored pin in the settingFile preferences. With no pin, the private folder opens
 * directly; otherwise SetPwdActivity starts with type 0.
 */
package app.mine.listeners

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.melmemex.player.App
import com.melmemex.player.ui.mine.MineFragment
import com.melmemex.player.ui.mine.SetPwdActivity

class PwdClickListener(private val fragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sharedPreferences =
            App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE)
        // A missing key and an empty pin both read as empty, so both skip the pin screen.
        val pwd = sharedPreferences.getString("key_pin", "")
        if (TextUtils.isEmpty(pwd)) {
            //如果未设置访问密码
            fragment.openPrivateFolder()
        } else {
            val intent = Intent(fragment.appContext, SetPwdActivity::class.java)
            intent.putExtra("type", 0)
            fragment.startActivity(intent)
        }
    }
}
