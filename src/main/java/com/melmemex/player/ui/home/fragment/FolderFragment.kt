/*
 * Shows the video folders in a RecyclerView. bindViews sets up a linear list backed by a
 * FolderAdapter and sends item clicks to FolderItemClickHandler. initData then observes the DAO's
 * videoShowList, and each emission passes through LiveDataCallbackAdapter into
 * FolderGroupingCallback, which is handed this fragment. openAlbum starts VideoAlbumActivity for
 * one folder.
 */
package com.melmemex.player.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.FolderBean
import app.model2.VideoBean
import app.ui.listeners.FolderGroupingCallback
import app.ui.listeners.LiveDataCallbackAdapter
import com.melmemex.player.R
import com.melmemex.player.adapter.FolderAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.VideoAlbumActivity
import java.io.Serializable
import handlers.FolderItemClickHandler

class FolderFragment : BaseFragment() {

    lateinit var listAdapter: FolderAdapter
    lateinit var listLayoutManager: LinearLayoutManager

    lateinit var rec: RecyclerView

    var isList = true
    lateinit var videoList: MutableList<VideoBean>

    var gridAdapter: FolderAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null

    var folderBeans: ArrayList<FolderBean?> = ArrayList()

    override fun clearViewCache() {
        cache.clear()
    }

    override fun getLayoutId(): Int = R.layout.fragment_video

    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)
        listLayoutManager = LinearLayoutManager(appContext)
        listAdapter = FolderAdapter(ArrayList(), true).apply {
            // Stable ids let the RecyclerView keep item views across data changes, provided the
            // adapter returns one fixed id per folder.
            setHasStableIds(true)
        }
        // The handler receives the fragment itself, so it can reach openAlbum and the fragment's
        // fields.
        listAdapter.onItemClickListener = FolderItemClickHandler(this@FolderFragment)
        setupRecycler()
    }

    fun setupRecycler() {
        rec.layoutManager = listLayoutManager
        rec.adapter = listAdapter
    }


    override fun initData() {
        val dao = VideoDatabase.getInstance().videoDao()
        // The observer is tied to viewLifecycleOwner, so updates stop once onDestroyView runs and
        // cannot reach a destroyed list.
        dao.videoShowList.observe(
            viewLifecycleOwner,
            LiveDataCallbackAdapter(FolderGroupingCallback(this@FolderFragment))
        )
    }

    fun openAlbum(folderBean: FolderBean?) {
        val intent = Intent(appContext, VideoAlbumActivity::class.java)
        // The cast requires the folder's videoList to be a non-null Serializable list. The album
        // activity receives it under the key "list", with the folder name under "title".
        intent.putExtra("list", folderBean?.videoList as Serializable)
        intent.putExtra("title", folderBean?.folder)
        startActivity(intent)
    }

    val cache = mutableMapOf<Any, Any>()

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied after the base teardown, so it never outlives the view it was built
        // for.
        clearViewCache()
    }

    override fun handleArguments(bundle: Bundle?) {}
}
