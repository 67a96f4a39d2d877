/*
 * Shows the VideoBean list passed in the "list" argument as a vertical list backed by
 * HistoryAdapter, with multi-selection, sorting and removal. bindViews must assign rec before
 * initData runs, because initData reads the argument, builds the adapter with its click,
 * long-press and menu listeners, and ends by attaching it to rec. dataList is the one list handed
 * to the adapter constructor, the sort methods and onItemPrivatized; the sort methods reorder it
 * in place but notify no adapter themselves. Selection state lives in the adapter's
 * selectedPositions, which updateSelectedCount and selectedItems both read.
 */
package com.melmemex.player.ui.home.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.VideoBean
import app.ui.listeners.VideoAlbumItemClickListener
import app.ui.listeners.VideoAlbumLongPressListener
import com.melmemex.player.R
import com.melmemex.player.adapter.HistoryAdapter
import com.melmemex.player.adapter.VideoAdapter
import com.melmemex.player.ui.base.BaseVideoFragment
import com.melmemex.player.ui.home.VideoAlbumActivity

class VideoAlbumFragment : BaseVideoFragment() {

    private val DEFAULT_SORT_MODE = 0


    /**
     * Picks which adapter onItemPrivatized refreshes; only historyAdapter is built here, so with
     * false the refresh goes to videoAdapter and is skipped while that is null.
     */
    var useHistoryAdapter = true


    lateinit var dataList: MutableList<VideoBean>

    // RecyclerView相关
    lateinit var rec: RecyclerView
    var gridLayoutManager: GridLayoutManager? = null
    lateinit var listLayoutManager: LinearLayoutManager


    // 适配器
    var historyAdapter: HistoryAdapter? = null
    var videoAdapter: VideoAdapter? = null

    // 排序模式
    var sortMode = DEFAULT_SORT_MODE
    /**
     * Assigned in onAttach only when the host is a VideoAlbumActivity; under any other host this
     * lateinit stays unset and updateSelectedCount throws on it.
     */
    lateinit var act: VideoAlbumActivity

    override fun getLayoutId(): Int = R.layout.fragment_play_list

    override fun handleArguments(arguments: Bundle?) {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initData() {
        super.initData()
        // A missing "list" argument makes this cast of null to a non-null type throw, so the
        // argument is required.
        dataList = arguments?.get("list") as MutableList<VideoBean>


        // 初始化布局管理器
        listLayoutManager = LinearLayoutManager(appContext)

        historyAdapter = HistoryAdapter(dataList).apply {
            setHasStableIds(true)
            onItemClickListener = VideoAlbumItemClickListener(this@VideoAlbumFragment)
            onItemLongClickListener = VideoAlbumLongPressListener(this@VideoAlbumFragment)
            listener = object : VideoAdapter.VideoItemListener {
                override fun onItemSelected(video: VideoBean) {
                    showVideoMenu(video, false)
                }
            }
        }

        setupRecyclerView()
    }

    override fun onItemPrivatized(video: VideoBean) {
        // remove drops only the first element equal to video; the adapter is still reset with the
        // same list when nothing matched.
        dataList.remove(video)
        // 更新适配器
        if (useHistoryAdapter) {
            historyAdapter?.setNewData(dataList)
        } else {
            videoAdapter?.setNewData(dataList)
        }
    }

    /**
     * Writes "selected/total" into the activity's tv_num, e.g. 3 selected positions out of 10
     * items gives "3/10"; nothing happens while historyAdapter is null.
     */
    fun updateSelectedCount() {
        val set = historyAdapter?.selectedPositions
        if (set != null) {
            val size = set.size
            val itemCount = historyAdapter?.itemCount
            act.findViewById<TextView>(R.id.tv_num).text = size.toString() + "/" + itemCount
        }
    }

    /**
     * Builds a fresh list on every read by mapping each selected position through getItem and
     * skipping null results; order follows the set's iteration order, and a null adapter yields an
     * empty list.
     */
    val selectedItems: ArrayList<VideoBean>
        get() {
        val set = historyAdapter?.selectedPositions

        val arrayList = ArrayList<VideoBean>()

        set?.forEach { item ->
            // 将每个 Int 类型的 item 转换为 VideoBean，并处理可能的空值


            val video: VideoBean? = historyAdapter?.getItem(item) as VideoBean?
            video?.let { arrayList.add(it) }
        }

        return arrayList

    }


    // 配置RecyclerView
    fun setupRecyclerView() {
        // 设置布局管理器和适配器
        with(rec) {
            layoutManager = listLayoutManager
            adapter = historyAdapter
        }

        historyAdapter?.setRecyclerView(rec)

    }


    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is VideoAlbumActivity) {
            act = activity
        }
    }




    // 按 size 排序
    fun sortBySize(sortType: Int) {
        // 1 sorts ascending, any other value descending; lists of 0 or 1 items are left untouched.
        // If a size is null, compareValues puts it first in ascending order and last in
        // descending.
        if (sortType == 1) {

            // 升序
            if (dataList.size > 1) {
                dataList.sortWith(AscendingBySizeComparator())
            }
        } else {
            // 降序

            if (dataList.size > 1) {
                dataList.sortWith(DescendingBySizeComparator())
            }
        }
    }


    // 按 createTime 排序
    fun sortByCreateTime(sortType: Int) {
        // Same scheme as sortBySize: 1 ascending by createTime, anything else descending, no sort
        // below two items.
        if (sortType == 1) {

            // 升序
            if (dataList.size > 1) {
                dataList.sortWith(AscendingByCreateTimeComparator())
            }
        } else {
            // 降序

            if (dataList.size > 1) {
                dataList.sortWith(DescendingByCreateTimeComparator())
            }
        }
    }


    // 按 size 升序排序的比较器
    private class AscendingBySizeComparator : Comparator<VideoBean> {
        override fun compare(o1: VideoBean, o2: VideoBean): Int {
            return compareValues(o1.size, o2.size)
        }
    }

    // 按 size 降序排序的比较器
    private class DescendingBySizeComparator : Comparator<VideoBean> {
        override fun compare(o1: VideoBean, o2: VideoBean): Int {
            return compareValues(o2.size, o1.size)
        }
    }

    // 按 createTime 升序排序的比较器
    private class AscendingByCreateTimeComparator : Comparator<VideoBean> {
        override fun compare(o1: VideoBean, o2: VideoBean): Int {
            return compareValues(o1.createTime, o2.createTime)
        }
    }

    // 按 createTime 降序排序的比较器
    private class DescendingByCreateTimeComparator : Comparator<VideoBean> {
        override fun compare(o1: VideoBean, o2: VideoBean): Int {
            return compareValues(o2.createTime, o1.createTime)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


}
