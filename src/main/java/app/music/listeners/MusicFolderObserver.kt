/*
 * Forwards each LiveData change unchanged to a FolderListChangedHandler.
 */
package app.music.listeners

import androidx.lifecycle.Observer

class MusicFolderObserver(private val callback: FolderListChangedHandler) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        callback(it)
    }
}
