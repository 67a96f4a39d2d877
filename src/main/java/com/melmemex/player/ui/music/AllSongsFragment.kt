/*
 * Shows the song list in a RecyclerView and re-sorts it on request. On setup it asks for storage
 * and audio permissions through PermissionRequest and observes the DAO's musicShowList for the
 * lifetime of the view. Changes reach AllSongsListChangedHandler through AllSongsObserver. sortBy
 * sorts videoList in place and hands that same list to listAdapter, so bindViews must have created
 * the adapter and videoList must be assigned before sortBy runs.
 */
package com.melmemex.player.ui.music

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.VideoBean
import app.music.listeners.AllSongsComparator
import app.music.listeners.AllSongsListChangedHandler
import app.music.listeners.AllSongsObserver
import app.music.listeners.AllSongsPermissionCallback
import app.video.listener.ItemClickHandler
import app.music.listeners.TitleComparator
import com.melmemex.player.R
import com.melmemex.player.adapter.MusicAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseMusicFragment
import permission.PermissionRequest

class AllSongsFragment : BaseMusicFragment() {

    lateinit var listAdapter: MusicAdapter

    private lateinit var rec: RecyclerView
    private lateinit var listLayoutManager: LinearLayoutManager

    /**
     * sortBy sorts this list in place and passes it to the adapter; reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var videoList: MutableList<VideoBean>

    /**
     * Set at the start of sortBy, so it also records a mode outside 0..5, which changes nothing.
     */
    var sortMode: Int = 0     //默认为时间降序

    override fun getLayoutId() = R.layout.fragment_video

    override fun handleArguments(bundle: Bundle?) {

    }

    override fun initData() {
        super.initData()

        // Both permissions are asked for in one request: the legacy storage write permission and
        // READ_MEDIA_AUDIO, the audio permission of newer Android versions;
        // AllSongsPermissionCallback gets the result with this fragment.
        PermissionRequest(activity).run {
            permission("android.permission.WRITE_EXTERNAL_STORAGE")
            permission("android.permission.READ_MEDIA_AUDIO")
            request(AllSongsPermissionCallback(this@AllSongsFragment))
        }

        // 列表变化观察者
        VideoDatabase.getInstance().videoDao().musicShowList.observe(
            viewLifecycleOwner,
            AllSongsObserver(
                AllSongsListChangedHandler(this)
            )
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)
        listLayoutManager = LinearLayoutManager(mContext)
        // The adapter starts empty, and rows arrive later through setNewData.
        listAdapter = MusicAdapter(mutableListOf())
        // This must come before the adapter is attached to the RecyclerView below, because
        // RecyclerView.Adapter throws IllegalStateException if stable ids change while observers
        // are registered.
        listAdapter.setHasStableIds(true)
        listAdapter.listener = object : MusicAdapter.SongItemListener {
            override fun onItemSelected(videoBean: VideoBean) {
                showMusicMenu(videoBean)
            }
        }
        // Item clicks go to ItemClickHandler with the argument 1 and this fragment; long-form
        // selection goes to showMusicMenu above.
        listAdapter.onItemClickListener = ItemClickHandler(1, this)
        rec.layoutManager = listLayoutManager
        rec.adapter = listAdapter
        listAdapter.setRecyclerView(rec)
    }

    /**
     * 对列表重新排序，参数为排序模式
     *
     * 0、1 按时间降序、升序，2、3 使用 TitleComparator，4、5 按大小升序、降序
     */
    fun sortBy(mode: Int) {
        // Mode maps to the helpers as follows: 0 calls sortByTime(0), which is descending; 1 calls
        // sortByTime(1), ascending; 4 calls sortBySize(1), ascending; 5 calls sortBySize(2),
        // descending.
        sortMode = mode

        when (sortMode) {
            0 -> sortByTime(
                0
            )
            1 -> sortByTime(
                1
            )
            2 -> videoList.sortWith(
                AllSongsComparator(
                    TitleComparator(
                        1
                    )
                )
            )
            3 -> videoList.sortWith(
                AllSongsComparator(
                    TitleComparator(
                        2
                    )
                )
            )
            4 -> sortBySize(
                1
            )
            5 -> sortBySize(
                2
            )
        }
        // The adapter receives the same list object, now reordered.
        listAdapter.setNewData(videoList)
    }

    // 按大小排序，order 为 1 时升序，否则降序
    private fun sortBySize(order: Int) {
        // Any order other than 1 sorts descending. The size check skips sorting for empty or
        // single-item lists.
        if (order == 1) {
            if (videoList.size > 1) {
                // For example, sizes 300, 100, 200 become 100, 200, 300 here, or 300, 200, 100 in
                // the branch below.
                videoList.sortWith { v1, v2 -> compareValues(v1.size, v2.size) }
            }
        } else {
            if (videoList.size > 1) {
                videoList.sortWith { v1, v2 -> compareValues(v2.size, v1.size) }
            }
        }
    }

    // 按时间排序，order 为 1 时升序，否则降序
    private fun sortByTime(order: Int) {
        // Same pattern as sortBySize, keyed on createTime. compareValues puts a null before any
        // non-null value, so in the swapped descending comparison nulls end up last.
        if (order == 1) {
            if (videoList.size > 1) {
                videoList.sortWith { v1, v2 -> compareValues(v1.createTime, v2.createTime) }
            }
        } else {
            if (videoList.size > 1) {
                videoList.sortWith { v1, v2 -> compareValues(v2.createTime, v1.createTime) }
            }
        }
    }

}
