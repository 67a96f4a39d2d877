/*
 * Called with the new converted list: it stores the list on the fragment, logs the change, then
 * refreshes the fragment's adapter with that same list.
 */
package app.music.listeners

import app.model2.VideoBean
import com.melmemex.player.ui.music.ConverterFragment
import logging.Logger

class ConverterListChangedHandler(private val fragment: ConverterFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // An unchecked cast: a null or non-list value throws.
        fragment.convertedList = p1 as List<VideoBean>
        Logger.log("historyList changed")

        fragment.mAdapter.setNewData(
            fragment.convertedList,
        )
    }
}
