/*
 * Search screen that shows matches from searchList through a HistoryAdapter attached to rec.
 * initData focuses the search box, builds and binds the adapter, then wires the text watcher, the
 * clear icon and the cancel label to listener objects that each receive this fragment. rec must
 * already be set by bindViews when initData runs. onItemPrivatized drops an item from searchList
 * and resets the adapter with that list.
 */
package com.melmemex.player.ui.home.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import app.model2.VideoBean
import app.ui.listeners.SearchClearClickListener
import listeners.SearchTextWatcher
import app.video.listener.ViewSwitchClickListener
import app.ui.listeners.SearchItemClickListener
import com.melmemex.player.R
import com.melmemex.player.adapter.HistoryAdapter
import com.melmemex.player.adapter.VideoAdapter
import com.melmemex.player.ui.base.BaseVideoFragment

class VideoSearchFragment : BaseVideoFragment() {

    private val DEFAULT_STATE = 0


    // RecyclerView相关
    lateinit var rec: RecyclerView

    // 适配器
    var historyAdapter: HistoryAdapter? = null

    // The results shown; kept apart from playQueue, the background-play queue.
    var searchList: MutableList<VideoBean> = ArrayList()


    override fun getLayoutId(): Int = R.layout.fragment_play_search

    override fun handleArguments(arguments: Bundle?) {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initData() {
        super.initData()
        // requireView throws when no view exists yet, so initData must run after the view is
        // created.
        requireView().findViewById<EditText>(R.id.et_search_name).requestFocus()

        // Built on searchList. Stable ids are set before anything touches rec, because RecyclerView
        // refuses the change after an observer registers.
        historyAdapter = HistoryAdapter(searchList).apply {
            setHasStableIds(true)
            setRecyclerView(rec)
            bindToRecyclerView(rec)
            onItemClickListener = SearchItemClickListener(this@VideoSearchFragment)
            listener = object : VideoAdapter.VideoItemListener {
                override fun onItemSelected(video: VideoBean) {
                    showVideoMenu(video, false)
                }
            }
        }

        requireView().findViewById<EditText>(R.id.et_search_name).addTextChangedListener(SearchTextWatcher(this))

        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener(SearchClearClickListener(this))
        // The cancel label passes DEFAULT_STATE + 1, that is 1, to ViewSwitchClickListener.
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(ViewSwitchClickListener(this, DEFAULT_STATE + 1))
    }

    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)

    }



    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onItemPrivatized(video: VideoBean) {
        // Only the first equal item is removed; the adapter is reset with searchList even when
        // nothing matched.
        searchList.remove(video)
        historyAdapter?.setNewData(searchList)
    }


}
