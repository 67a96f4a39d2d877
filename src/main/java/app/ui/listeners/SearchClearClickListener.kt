/*
 * Empties the search fragment's name box when the clear control is tapped.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import com.melmemex.player.R
import com.melmemex.player.ui.home.fragment.VideoSearchFragment

class SearchClearClickListener(private val fragment: VideoSearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cached view must be an EditText, or the cast throws.
        val searchBox = fragment.findCachedView(R.id.et_search_name) as EditText
        searchBox.text.clear()
    }
}
