/*
 * Forwards each LiveData change unchanged to an AllSongsListChangedHandler.
 */
package app.music.listeners

import androidx.lifecycle.Observer

class AllSongsObserver(private val callback: AllSongsListChangedHandler) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        callback(it)
    }
}
