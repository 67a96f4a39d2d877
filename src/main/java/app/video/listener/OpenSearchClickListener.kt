/*
 * On each click, starts VideoSearchActivity with an intent built from the given HomeFragment's
 * appContext.
 */
package app.video.listener

import android.content.Intent
import android.view.View
import com.melmemex.player.ui.home.HomeFragment
import com.melmemex.player.ui.home.VideoSearchActivity

class OpenSearchClickListener(val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(
            Intent(
                fragment.appContext,
                VideoSearchActivity::class.java
            )
        )
    }
}
