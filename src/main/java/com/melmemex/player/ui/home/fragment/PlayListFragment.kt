/*
 * Shows the type-0 play lists beneath a header holding "create" and "favorites" rows. bindViews
 * inflates the header, attaches it to the adapter, wires the header and item clicks, and colours
 * the header labels. loadPlayLists replaces the adapter data with a direct DAO query, and
 * HomeTabListener calls both loadPlayLists and applyTextColors whenever tab 2 is selected. A
 * PinEvent opens the private videos in VideoAlbumActivity.
 */
package com.melmemex.player.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.SharedIntStore
import app.model2.FolderEntity
import app.ui.listeners.CreatePlayListClickListener
import app.ui.listeners.FavoritesClickListener
import app.ui.listeners.PlayListItemClickDispatcher
import com.melmemex.player.R
import com.melmemex.player.adapter.PlayListAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.VideoAlbumActivity
import java.io.Serializable
import util.EventBusHelper
import events.PinEvent
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class PlayListFragment : BaseFragment() {

    lateinit var rec: RecyclerView
    lateinit var llAdd: LinearLayout
    lateinit var llLike: LinearLayout
    lateinit var tvCreate: TextView
    lateinit var tvFavorites: TextView
    /**
     * This is set only by loadPlayLists, so reading it before the first load throws.
     */
    lateinit var listData: List<FolderEntity>

    var playListAdapter: PlayListAdapter? = null

    val cache = mutableMapOf<Any, Any>()

    override fun clearViewCache() {
        cache.clear()
    }

    override fun getLayoutId(): Int = R.layout.fragment_play_list

    /**
     * Not registered for PinEvent: MineFragment alone opens the private folder after a right PIN.
     */
    override fun initData() {
        loadPlayLists()
    }

    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)
        playListAdapter = PlayListAdapter(ArrayList()).apply {
            setHasStableIds(true)
        }

        // Because the header is inflated with a null parent, layout params declared on its XML
        // root are not applied.
        val header = LayoutInflater.from(appContext)
            .inflate(
                R.layout.layout_play_list_header, null
            )

        llAdd = header.findViewById(R.id.ll_add)
        llLike = header.findViewById(R.id.ll_like)
        tvCreate = header.findViewById(R.id.tv_create)
        tvFavorites = header.findViewById(R.id.tv_favorites)

        // The header is added before the adapter is attached, so it appears as the first row from
        // the start.
        playListAdapter?.addHeaderView(header)

        rec.adapter = playListAdapter
        llAdd.setOnClickListener(
            CreatePlayListClickListener(this@PlayListFragment)
        )
        llLike.setOnClickListener(
            FavoritesClickListener(this@PlayListFragment)
        )

        // The dispatcher gets this fragment plus the fixed value 0.
        playListAdapter?.onItemClickListener = PlayListItemClickDispatcher(this@PlayListFragment, 0)

        applyTextColors()
    }

    fun loadPlayLists() {
        // The query returns a plain list on the calling thread rather than an observable, so the
        // list refreshes only when this method is called again.
        listData = VideoDatabase.getInstance().playListDao().getListByType2(0)
        playListAdapter?.setNewData(listData)
    }


    /**
     * This relies on bindViews having already set tvCreate and tvFavorites. It reads
     * SharedIntStore on each call, so calling it again picks up a changed colour.
     */
    fun applyTextColors() {
        SharedIntStore.value.also {
            tvCreate.setTextColor(it)
            tvFavorites.setTextColor(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy rather than onDestroyView keeps any subscription alive while
        // the view is recreated.
        EventBusHelper.unregister(this@PlayListFragment)
    }

    /**
     * Events are delivered on the main thread, because startActivity and the cast below run here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPin(event: PinEvent) {
        val allPrivacyList =
            VideoDatabase.getInstance().videoDao().privateList
        val intent = Intent(
            appContext,
            VideoAlbumActivity::class.java
        )
        // The private list must be Serializable for this cast. The album screen receives it under
        // the fixed title "Private".
        intent.putExtra("list", allPrivacyList as Serializable)
        intent.putExtra("title", "Private")
        startActivity(intent)
    }

    override fun onDestroyView() {
        // The cache is cleared together with the view, matching the other home fragments.
        super.onDestroyView()
        clearViewCache()
    }

    override fun handleArguments(bundle: Bundle?) {}
}
