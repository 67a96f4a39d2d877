/*
 * Forwards each observed value to a wrapped function, acting as a LiveData Observer.
 */
package app.ui.listeners

import androidx.lifecycle.Observer

class LambdaObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
