/*
 * On a tap in the converter list, publishes the fragment's convertedList as App.filteredVideoList
 * and opens SongActivity at the tapped position.
 */
package app.music.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.ui.music.ConverterFragment
import com.melmemex.player.ui.music.SongActivity

class ConverterItemClickListener(private val converterFragment: ConverterFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        App.filteredVideoList = converterFragment.convertedList
        // Positions past the end of the list open nothing.
        if (App.filteredVideoList.size <= position) return

        SongActivity.Launcher.start(
            converterFragment.mContext,
            position,
            false,
        )
    }
}
