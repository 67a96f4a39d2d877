package listeners

import androidx.lifecycle.Observer

/** Observer of MusicViewModel's text; the Music tab shows no such text. */
class MusicTextObserver : Observer<String> {
    override fun onChanged(value: String) {
    }
}
