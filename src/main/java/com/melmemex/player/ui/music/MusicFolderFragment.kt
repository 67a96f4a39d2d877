/*
 * Shows music grouped into folder rows in a vertical RecyclerView. bindViews builds an empty
 * adapter with stable IDs and sends row clicks to MusicFolderItemClickListener. initData observes
 * the same music list LiveData from the video DAO as the other list pages, and MusicFolderObserver
 * passes each emission to FolderListChangedHandler.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.FolderBean
import app.model2.VideoBean
import app.music.listeners.FolderListChangedHandler
import app.music.listeners.MusicFolderObserver
import app.ui.listeners.MusicFolderItemClickListener
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicFolderAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseFragment

class MusicFolderFragment : BaseFragment() {

    lateinit var rec: RecyclerView
    lateinit var listAdapter: MusicFolderAdapter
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
        listAdapter = MusicFolderAdapter(ArrayList())
        // With stable IDs on, the adapter must return a unique item id per row, or rows are mixed
        // up on refresh.
        listAdapter.setHasStableIds(true)

        listAdapter.setOnItemClickListener(MusicFolderItemClickListener(this))
        rec.layoutManager = listLayoutManager
        rec.adapter = listAdapter
    }

    override fun initData() {
        val helpInfoList =
                VideoDatabase.getInstance().videoDao().getMusicShowList()
        val listChangedHandler = FolderListChangedHandler(this)
        // The view lifecycle owner ends the observation with the view, so no update touches a
        // destroyed RecyclerView.
        helpInfoList.observe(viewLifecycleOwner,
                MusicFolderObserver(
                        listChangedHandler
                )
        )
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
