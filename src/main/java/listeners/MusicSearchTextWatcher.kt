package listeners

import android.text.Editable
import android.text.TextWatcher
import app.model2.VideoBean
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.music.MusicSearchFragment

/**
 * Search box of the music search: each edit lists the songs whose title contains the text; an
 * empty box lists none.
 */
class MusicSearchTextWatcher(private val fragment: MusicSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        fragment.playQueue.clear()
        if (text.isNotEmpty()) {
            fragment.playQueue.addAll(VideoDatabase.getInstance().videoDao().getMusicSearchList("%$text%"))
        }
        fragment.adapter?.setNewData(fragment.playQueue as List<VideoBean>)
    }
}
