/*
 * Shows songs grouped into folder-style album rows. It observes the DAO's musicShowList through
 * AlbumLiveDataObserver, and each change goes to AlbumListChangeHandler with this fragment. Row
 * clicks go to AlbumItemClickListener. bindViews creates listAdapter before initData starts
 * observing, so the handler can reach the adapter.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.FolderBean
import app.model2.VideoBean
import app.music.listeners.AlbumItemClickListener
import app.music.listeners.AlbumListChangeHandler
import app.music.listeners.AlbumLiveDataObserver
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicFolderAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseFragment

class MusicAlbumFragment : BaseFragment() {

    lateinit var listAdapter: MusicFolderAdapter

    private lateinit var rec: RecyclerView
    private lateinit var listLayoutManager: LinearLayoutManager

    /**
     * The songs and their album groups, filled by AlbumListChangeHandler.
     */
    lateinit var list: List<VideoBean>
    /**
     * folderBeans starts empty and holds the rows behind the adapter's data.
     */
    var folderBeans = ArrayList<FolderBean>()

    override fun getLayoutId() = R.layout.fragment_video

    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)
        listLayoutManager = LinearLayoutManager(mContext)
        listAdapter = MusicFolderAdapter(ArrayList())
        // Stable ids are set before the adapter is attached below, because RecyclerView rejects
        // that change once observers are registered.
        listAdapter.setHasStableIds(true)
        listAdapter.onItemClickListener = AlbumItemClickListener(this)
        rec.layoutManager = listLayoutManager
        rec.adapter = listAdapter
    }

    /**
     * Unlike the other fragments here, this does not call super.initData.
     */
    override fun initData() {
        // 列表变化观察者
        VideoDatabase.getInstance().videoDao().musicShowList.observe(
            viewLifecycleOwner,
            AlbumLiveDataObserver(
                AlbumListChangeHandler(this)
            )
        )
    }

    /**
     * Arguments are ignored; the data comes only from the database observer.
     */
    override fun handleArguments(bundle: Bundle?) {

    }
}
