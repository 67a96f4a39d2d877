/*
 * Shows the saved music playlists under a header with "add" and "like" entries. bindViews creates
 * the adapter with an empty list, inflates the header, attaches the adapter and wires the click
 * listeners. It also tints the header texts. initData then fills the adapter through
 * loadMusicList, which can be called again to reload the list from the database. onPin loads the
 * private videos and opens them in MusicAlbumActivity, and onDestroy unregisters the fragment from
 * EventBus.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.listener.VideoOrAlbumClickListener
import app.mine.listeners.FragmentClickListener
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicPlayListAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseFragment
import util.EventBusHelper
import events.PinEvent
import app.music.listeners.OpenPlayListClickListener
import app.model2.FolderEntity
import app.model2.VideoBean
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.media.SharedIntStore

class MusicPlayListFragment : BaseFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var listData: MutableList<FolderEntity>
    var adapter: MusicPlayListAdapter? = null
    lateinit var addLayout: LinearLayout
    lateinit var likeLayout: LinearLayout
    lateinit var createText: TextView
    lateinit var favoritesText: TextView


    override fun handleArguments(args: Bundle?) {
    }

    override fun initData() {
        loadMusicList()
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.rec)
        // Starts empty; loadMusicList later replaces the rows with the playlists from the
        // database.
        adapter = MusicPlayListAdapter(ArrayList()).apply {
            setHasStableIds(true)
        }

        val inflater = LayoutInflater.from(appContext)
        val header = inflater.inflate(R.layout.layout_music_play_list_header, null)
        addLayout = header.findViewById(R.id.ll_add)
        likeLayout = header.findViewById(R.id.ll_like)
        createText = header.findViewById(R.id.tv_create)
        favoritesText = header.findViewById(R.id.tv_favorites)
        // The header is added separately from the row data, so setNewData in loadMusicList does
        // not remove it.
        adapter?.addHeaderView(header)

        recyclerView.adapter = adapter
        // The add row and the like row both pass the fragment and the number 1, but in opposite
        // argument order, because the two listener classes take them that way.
        addLayout.setOnClickListener(
            FragmentClickListener(this, 1)
        )
        likeLayout.setOnClickListener(
            VideoOrAlbumClickListener(1, this)
        )
        adapter?.onItemClickListener = OpenPlayListClickListener(this)
        // Runs last because createText and favoritesText are lateinit and are only assigned a few
        // lines above.
        applyThemeColors()
    }

    fun loadMusicList() {
        // 1 is the music save type
        listData = VideoDatabase.getInstance().playListDao().getMusicList(1)
        // If the adapter has not been created yet, the ?. call skips the update and only listData
        // is set.
        adapter?.setNewData(listData)
    }

    fun applyThemeColors() {
        // The colour is read once per call, so the texts change only when applyThemeColors runs
        // again.
        val circleColor = SharedIntStore.value
        createText.setTextColor(circleColor)
        favoritesText.setTextColor(circleColor)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Not registered with EventBus, so PinEvent does not reach it: MineFragment alone opens the
     * private list on a right PIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPin(event: PinEvent) {
        // Loads the private videos and opens MusicAlbumActivity with them under the title
        // "Private".
        val list: List<VideoBean> = VideoDatabase.getInstance().videoDao().getPrivateList()
        MusicAlbumActivity.start(appContext, list, "Private")
    }

}
