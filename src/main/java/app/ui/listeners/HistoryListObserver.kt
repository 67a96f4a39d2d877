/*
 * LiveData observer that forwards each new video list to a HistoryListCallback.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.model2.VideoBean

class HistoryListObserver(
    private val callback: HistoryListCallback
) : Observer<MutableList<VideoBean>> {
    override fun onChanged(t: MutableList<VideoBean>) {
        callback.invoke(t)
    }
}
