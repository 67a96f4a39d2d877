/*
 * Each edit replaces the fragment's searchList and hands it to historyAdapter, if there is one.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.home.fragment.VideoSearchFragment

/**
 * Search box of the video search: lists the videos whose title contains the typed text.
 */
class SearchTextWatcher(private val fragment: VideoSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString() ?: ""
        // A null or empty box gives an empty list without any query; otherwise "trip" becomes
        // "%trip%", which matches the text at any position.
        fragment.searchList = if (query.isEmpty()) ArrayList()
        else VideoDatabase.getInstance().videoDao().getSearchList("%$query%")
        fragment.historyAdapter?.setNewData(fragment.searchList)
    }
}
