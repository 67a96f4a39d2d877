/*
 * Lists watch history. bindViews attaches a HistoryAdapter to the list and routes item clicks to
 * HistoryItemClickListener. Its per-item menu callback opens showVideoMenu with the flag set to
 * true. initData runs the base setup, then observes videoHistoryList through HistoryListObserver
 * wrapping HistoryListCallback, with the fragment passed in.
 */
package com.melmemex.player.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.VideoBean
import app.ui.listeners.HistoryItemClickListener
import app.ui.listeners.HistoryListCallback
import app.ui.listeners.HistoryListObserver
import com.melmemex.player.R
import com.melmemex.player.adapter.HistoryAdapter
import com.melmemex.player.adapter.VideoAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseVideoFragment

class HistoryFragment : BaseVideoFragment() {

    lateinit var rec: RecyclerView

    var historyAdapter: HistoryAdapter? = null


    var items: List<VideoBean> = ArrayList()

    override fun clearViewCache() {
        cache.clear()
    }

    override fun getLayoutId(): Int = R.layout.fragment_play_list

    override fun initData() {
        // The base fragment's setup runs before the history observer is added.
        super.initData()
        VideoDatabase.getInstance().videoDao().videoHistoryList
            .observe(
                viewLifecycleOwner,
                HistoryListObserver(HistoryListCallback(this@HistoryFragment))
            )
    }

    /**
     * bindViews is marked as needing API level 26 or higher.
     */
    @RequiresApi(26)
    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)
        historyAdapter = HistoryAdapter(ArrayList())
        rec.layoutManager = LinearLayoutManager(appContext)

        historyAdapter?.setHasStableIds(true)
        // The same RecyclerView is passed both to bindToRecyclerView and to setRecyclerView.
        historyAdapter?.bindToRecyclerView(rec)
        historyAdapter?.setRecyclerView(rec)
        historyAdapter?.onItemClickListener = HistoryItemClickListener(this@HistoryFragment)
        // Using !! is safe here only because the adapter was assigned a few lines above in this
        // method.
        historyAdapter!!.listener = object : VideoAdapter.VideoItemListener {
            override fun onItemSelected(video: VideoBean) {
                showVideoMenu(video, true)
            }
        }
    }

    /**
     * Privatizing a video triggers no extra step on this screen.
     */
    override fun onItemPrivatized(video: VideoBean) {}

    val cache = mutableMapOf<Any, Any>()


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun handleArguments(bundle: Bundle?) {}
}
