/*
 * Forwards each LiveData change unchanged to a ConverterListChangedHandler.
 */
package app.music.listeners

import androidx.lifecycle.Observer

class ConverterObserver(private val callback: ConverterListChangedHandler) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        callback(it)
    }
}
