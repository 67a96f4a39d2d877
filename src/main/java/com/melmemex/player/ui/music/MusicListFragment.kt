/*
 * Shows a list of songs passed in through the fragment's arguments. initData reads the "list"
 * argument, stores that same list object as selectedItems and App.filteredVideoList, and builds a
 * MusicAdapter over it. It then attaches the adapter to the RecyclerView found in bindViews. Item
 * taps go to MusicListItemClickListener, and the adapter's item-selected callback opens the song
 * menu.
 */
package com.melmemex.player.ui.music

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.music.listeners.MusicListItemClickListener
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicAdapter
import com.melmemex.player.ui.base.BaseMusicFragment
import app.model2.VideoBean

class MusicListFragment :BaseMusicFragment() {
    lateinit var recyclerView: RecyclerView
    var adapter: MusicAdapter? = null
    var selectedPosition: Int = 0

    override fun handleArguments(args: Bundle?) {
    }


    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.rec)
    }

    override fun initData() {
        super.initData()
        // Requires a "list" argument holding a MutableList<VideoBean>.
        val list = arguments?.get("list") as MutableList<VideoBean>
        selectedItems = list
        App.filteredVideoList = list
        adapter = MusicAdapter(list).apply {
            setHasStableIds(true)
        }
        // recyclerView is lateinit, so bindViews must have run before initData reaches this point.
        adapter?.setRecyclerView(recyclerView)
        adapter?.bindToRecyclerView(recyclerView)
        adapter?.onItemClickListener = MusicListItemClickListener(this)
        adapter?.listener = object : MusicAdapter.SongItemListener {
            override fun onItemSelected(videoBean: VideoBean) {
                showMusicMenu(videoBean)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_list
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
