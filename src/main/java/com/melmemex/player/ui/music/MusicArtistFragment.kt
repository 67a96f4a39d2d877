/*
 * Shows one music list page in a vertical RecyclerView. bindViews builds an empty adapter with
 * stable IDs and sends item clicks to PlayListItemClickDispatcher with the value 1. initData then
 * observes the music list LiveData from the video DAO, and each emission goes to
 * ArtistListChangeHandler through a FunctionObserver.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.FolderBean
import app.model2.VideoBean
import app.music.listeners.ArtistListChangeHandler
import app.music.listeners.FunctionObserver
import app.ui.listeners.PlayListItemClickDispatcher
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicArtistAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseFragment

class MusicArtistFragment : BaseFragment() {

    lateinit var rec: RecyclerView
    lateinit var listAdapter: MusicArtistAdapter
    lateinit var listLayoutManager: LinearLayoutManager
    lateinit var musicList: List<VideoBean>
    lateinit var list: List<VideoBean>
    var folderBeans = ArrayList<FolderBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_video

    }


    override fun handleArguments(bundle: Bundle?) {

    }


    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)
        listLayoutManager = LinearLayoutManager(appContext)
        listAdapter = MusicArtistAdapter(ArrayList())
        // Stable IDs let the RecyclerView keep item views matched across data changes, so the
        // adapter must give each row a unique item id.
        listAdapter.setHasStableIds(true)

        listAdapter.setOnItemClickListener(PlayListItemClickDispatcher(this, 1))
        rec.layoutManager = listLayoutManager
        rec.adapter = listAdapter
    }

    override fun initData() {
        val helpInfoList =
                VideoDatabase.getInstance().videoDao().getMusicShowList()
        val listChangedHandler = ArtistListChangeHandler(this)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and never reach
        // a view that is gone.
        helpInfoList.observe(viewLifecycleOwner,
                FunctionObserver(
                        listChangedHandler
                )
        )

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }




}
