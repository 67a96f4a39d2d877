/*
 * Shows a searchable song list backed by the base class's playQueue. initData focuses the search
 * field and builds a MusicAdapter over playQueue. It then routes taps, the item menu, text edits,
 * clearing and cancel to their listeners, each bound to this fragment. When a video is made
 * private, it is removed from playQueue and the adapter is given the list again.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mine.listeners.MultiClickListener
import app.music.listeners.MusicSearchItemClickListener
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicAdapter
import com.melmemex.player.ui.base.BaseVideoFragment
import app.music.listeners.BackClickListener
import listeners.MusicSearchTextWatcher
import app.model2.VideoBean

/**
 * Holds the fragment that this activity adds.
 */
class MusicSearchFragment :BaseVideoFragment() {
    var adapter:MusicAdapter? = null
    lateinit var recyclerView: RecyclerView

    override fun handleArguments(args: Bundle?) {
    }


    override fun initData() {
        super.initData()
        // requireView needs the fragment's view to exist when initData runs.
        requireView().findViewById<EditText>(R.id.et_search_name).requestFocus()
        // Passes playQueue itself as the data, so later changes to playQueue appear once the
        // adapter is given new data.
        adapter = MusicAdapter(playQueue as List<VideoBean?>).apply {
            setHasStableIds(true)
        }
         // recyclerView is lateinit and is set in bindViews, which must run before this line.
         adapter?.setRecyclerView(recyclerView)
        adapter?.bindToRecyclerView(recyclerView)
        adapter?.onItemClickListener = MusicSearchItemClickListener(this)
        adapter!!.listener = object :MusicAdapter.SongItemListener{
            override fun onItemSelected(video: VideoBean) {
                // Passing false to showVideoMenu selects one of that method's menu variants.
                showVideoMenu(video, false)
            }
        }
        // Every edit in the search field is passed to MusicSearchTextWatcher bound to this fragment.
        requireView().findViewById<EditText>(R.id.et_search_name).addTextChangedListener(MusicSearchTextWatcher(this))
        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener(MultiClickListener(1, this))
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(
            BackClickListener(
            this)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_search
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.rec)
    }

    override fun onItemPrivatized(video: VideoBean) {
        // Removes the video from the shared queue first, so that setNewData shows the list without
        // it.
        playQueue.remove(video)
        adapter?.setNewData(playQueue as List<VideoBean>)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
