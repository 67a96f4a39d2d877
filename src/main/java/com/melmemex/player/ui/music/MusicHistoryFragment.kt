/*
 * Shows the music play history as a list and lets the caller re-sort it. The history LiveData from
 * the video DAO is observed for the life of the view. HistoryLiveDataObserver passes each change
 * to HistoryListCallback, while the adapter starts empty. Tapping a row goes to
 * MusicHistoryItemClickListener, and selecting one opens the song menu from BaseMusicFragment. The
 * sort methods reorder historyList in place.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import android.view.View
import app.music.listeners.MusicHistoryItemClickListener
import androidx.recyclerview.widget.RecyclerView
import app.model2.VideoBean
import app.music.listeners.HistoryListCallback
import app.music.listeners.HistoryLiveDataObserver
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseMusicFragment

class MusicHistoryFragment : BaseMusicFragment() {
    lateinit var rec: RecyclerView
    lateinit var adapter: MusicAdapter
    /**
     * Nullable and starts empty; both sort methods skip a null list and lists of fewer than two
     * items.
     */
    var historyList: MutableList<VideoBean>? = mutableListOf()


    override fun getLayoutId(): Int {
        return R.layout.fragment_play_list

    }


    override fun handleArguments(bundle: Bundle?) {

    }

    override fun initData() {
        // Base setup runs before the history observer is added.
        super.initData()
        val helpInfoList =
            VideoDatabase.getInstance().videoDao().getMusicHistoryList()
        val listChangedHandler = HistoryListCallback(this)
        helpInfoList.observe(viewLifecycleOwner,
            HistoryLiveDataObserver(
                listChangedHandler
            )
        )


    }

    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)
        adapter = MusicAdapter(ArrayList())
        adapter.setHasStableIds(true)
        // The adapter gets the RecyclerView it is attached to, set before the adapter is assigned
        // to it.
        adapter.setRecyclerView(rec)
        rec.adapter = adapter
        adapter.onItemClickListener = MusicHistoryItemClickListener(this)
        adapter.listener = object : MusicAdapter.SongItemListener {
            override fun onItemSelected(videoBean: VideoBean) {
                showMusicMenu(videoBean)
            }
        }
    }

    /**
     * tag 1 sorts by smallest size first, any other tag by largest first. For example, sizes 30,
     * 10 and 20 become 10, 20, 30 for tag 1 and 30, 20, 10 otherwise.
     */
    fun sortBySize(tag: Int) {
        if (tag == 1) {
            val list = historyList
            if (list != null && list.size > 1) {
                list.sortWith(AscendingSizeComparator())
            }
        } else {
            val list = historyList
            if (list != null && list.size > 1) {
                list.sortWith(DescendingSizeComparator())
            }

        }
    }

    /**
     * Same tag rule by createTime: tag 1 puts the smallest createTime first, any other value puts
     * the largest first, in place in historyList.
     */
    fun sortByCreateTime(tag: Int) {
        if (tag == 1) {
            val list = historyList
            if (list != null && list.size > 1) {
                list.sortWith(AscendingCreateTimeComparator())
            }
        } else {
            val list = historyList
            if (list != null && list.size > 1) {
                list.sortWith(DescendingCreateTimeComparator())
            }
        }
    }


    override fun onDestroyView() {

        super.onDestroyView()
    }


}
