/*
 * Lets an ArtistListChangeHandler observe data by forwarding each changed value to it unchanged.
 */
package app.music.listeners

import androidx.lifecycle.Observer

class FunctionObserver(handler: ArtistListChangeHandler) : Observer<Any?> {
    val callback: Function1<Any?, Any?> = handler

    override fun onChanged(s: Any?) {
        callback.invoke(s)
    }
}
