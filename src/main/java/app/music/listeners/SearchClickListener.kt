/*
 * On click, builds an explicit intent for MusicSearchActivity from the fragment's context and lets
 * the fragment start it. requireContext throws if the fragment is detached.
 */
package app.music.listeners

import android.content.Intent
import android.view.View
import com.melmemex.player.ui.music.MusicFragment
import com.melmemex.player.ui.music.MusicSearchActivity

class SearchClickListener(private val fragment: MusicFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                MusicSearchActivity::class.java
            )
        )
    }
}
