/*
 * Hands each LiveData value it observes, as is, to the callback it was built with.
 */
package app.music.listeners

import androidx.lifecycle.Observer

class HistoryLiveDataObserver(private val callback: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
