/*
 * Passes every value the observed LiveData emits, unchanged, to the callback given at
 * construction.
 */
package app.music.listeners

import androidx.lifecycle.Observer

class AlbumLiveDataObserver(private val callback: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
