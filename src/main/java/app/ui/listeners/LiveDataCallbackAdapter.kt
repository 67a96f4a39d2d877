/*
 * LiveData observer that forwards each new video list to a FolderGroupingCallback for regrouping.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.model2.VideoBean

class LiveDataCallbackAdapter(
    private val callback: FolderGroupingCallback
) : Observer<MutableList<VideoBean>> {
    override fun onChanged(t: MutableList<VideoBean>) {
        callback.invoke(t)
    }
}
