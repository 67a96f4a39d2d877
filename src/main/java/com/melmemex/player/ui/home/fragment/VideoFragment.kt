/*
 * Lists the videos published by the database's videoShowList LiveData, with sorting and, in list
 * mode, inserted placeholder rows. initData asks for storage and media-video permissions, then
 * observes that LiveData for the view's lifetime and hands each update to VideoListUpdater.
 * bindViews builds VideoListAdapter on an empty list, so rows appear only once sortAndShow pushes
 * data. sortAndShow reorders videoList in place, then gives listAdapter a copy with placeholders
 * inserted, or gives gridAdapter videoList itself; videoList must be assigned before it runs.
 */
package com.melmemex.player.ui.home.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.VideoBean
import app.ui.listeners.FunctionComparator
import app.ui.listeners.LambdaObserver
import app.ui.listeners.VideoPermissionCallback
import app.ui.listeners.NameCollator
import app.ui.listeners.VideoListUpdater
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.VideoAdapter
import com.melmemex.player.adapter.VideoListAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseVideoFragment
import permission.PermissionRequest
import app.ui.listeners.LoadCallback

class VideoFragment : BaseVideoFragment() {

    private val DEFAULT_SORT_MODE = 0

    lateinit var rec: RecyclerView
    var gridLayoutManager: GridLayoutManager? = null
    lateinit var listLayoutManager: LinearLayoutManager

    // 适配器
    lateinit var listAdapter: VideoListAdapter
    var gridAdapter: VideoAdapter? = null

    // 排序相关
    var sortMode: Int = DEFAULT_SORT_MODE
    /**
     * Chooses whether sortAndShow feeds listAdapter with placeholders or gridAdapter with the
     * plain list.
     */
    var isList = true
    lateinit var videoList: MutableList<VideoBean>

    override fun getLayoutId(): Int = R.layout.fragment_video

    override fun handleArguments(arguments: Bundle?) {

    }

    override fun initData() {
        super.initData()
        val permissionRequest = PermissionRequest(activity)

        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // 媒体读取权限
        permissionRequest.permission("android.permission.READ_MEDIA_VIDEO")
        // Both permissions are collected before request, which reports the outcome to
        // VideoPermissionCallback holding this fragment.
        permissionRequest.request(VideoPermissionCallback(this))


        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; it also
        // requires the view to exist when initData runs, or viewLifecycleOwner throws.
        VideoDatabase.getInstance().videoDao().videoShowList.observe(viewLifecycleOwner, LambdaObserver(
            VideoListUpdater(this)
        ))



    }


    @RequiresApi(Build.VERSION_CODES.O)
    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)



        // 初始化布局管理器
        listLayoutManager = LinearLayoutManager(appContext)


        listAdapter = VideoListAdapter(ArrayList()).apply {
            setHasStableIds(true)
            listener = object : VideoListAdapter.OnVideoClickListener {
                override fun onVideoClick(video: VideoBean) {
                    showVideoMenu(video, false)
                }
            }
            // Row clicks go to LoadCallback, while the menu listener above opens showVideoMenu for
            // the tapped video.
            onItemClickListener = LoadCallback(this@VideoFragment)


        }

        // The adapter is set on rec before listAdapter.setRecyclerView(rec) runs.
        setupRecyclerView()
        listAdapter.setRecyclerView(rec)

    }


    override fun onItemPrivatized(video: VideoBean) {
    }


    // 配置RecyclerView
    fun setupRecyclerView() {
        // 设置布局管理器
        with(rec) {
            layoutManager = listLayoutManager
            adapter = listAdapter
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    /**
     * Stores the mode, then sorts videoList in place; a value outside 0 to 5 leaves the order
     * unchanged but still refreshes the adapter.
     */
    fun sortAndShow(sortMode: Int) {
        this.sortMode = sortMode
        when (sortMode) {

            // 排序类型 0=创建时间降序, 1=创建时间升序, 2/3=名称, 4=大小升序, 5=大小降序

            0 -> {
                sortByCreateTime(0)
            }

            1 -> {
                sortByCreateTime(1)
            }

            2 -> {
                videoList.sortWith(FunctionComparator(NameCollator(1)))
            }

            3 -> {
                videoList.sortWith(FunctionComparator(NameCollator(2)))
            }

            4 -> {
                sortBySize(1)
            }

            5 -> {
                // sortBySize treats every value other than 1 as descending, so 2 gives largest
                // first.
                sortBySize(2)
            }

        }




        if (isList) {
            // Copying keeps placeholder rows out of videoList, so later sorts and the grid path
            // see only real videos.
            val data = ArrayList<VideoBean>(videoList)

            if (!App.nativeAds.isEmpty()) {
                val nativeAds = App.nativeAds
                val nativeAdsSize = nativeAds.size
                // Worked targets: 0 or 1 videos keep their size, so no placeholders; 3 videos give
                // 3 + 0 + 1 = 4; 20 videos give 20 + 2 + 1 = 23.
                var targetSize = data.size
                if (nativeAdsSize > 0) {
                    targetSize = if (data.size < 2) {
                        data.size
                    } else if (data.size == 2) {
                        data.size + 1
                    } else {
                        data.size + data.size / 8 + 1
                    }
                }


                // 从下标 2 开始每隔 8 项插入一个广告占位项，直到达到目标数量
                var adIndex = 0
                var position = 2
                // Stops once data reaches the target size or position runs past the end. For 20
                // videos, placeholders go in at 2, 10 and 18, growing data to 21, 22 and 23, where
                // it stops; for 3 videos a single one goes in at 2.
                while (position < data.size && data.size != targetSize) {
                    // Each placeholder is a VideoBean built from an empty string, with sortIndex 1
                    // and selected holding its 0-based placeholder count.
                    val videoBean = VideoBean("")
                    videoBean.sortIndex = 1
                    videoBean.selected = adIndex
                    data.add(position, videoBean)
                    adIndex++
                    position += 8
                }
            }

            listAdapter.setNewData(data)
        } else {
            // Grid mode shows videoList without placeholders; the call is skipped while
            // gridAdapter is null.
            gridAdapter?.setNewData(videoList)
        }
    }

    // 按 size 排序
    fun sortBySize(sortType: Int) {
        // 1 sorts ascending by size, any other value descending; fewer than two items are not
        // sorted.
        if (sortType == 1) {

            // 升序
            if (videoList.size > 1) {
                videoList.sortWith(AscendingBySizeComparator())
            }
        } else {
            // 降序

            if (videoList.size > 1) {
                videoList.sortWith(DescendingBySizeComparator())
            }
        }
    }


    // 按 createTime 排序
    fun sortByCreateTime(sortType: Int) {
        // 1 sorts ascending by createTime, any other value descending, matching sortAndShow's
        // modes 1 and 0.
        if (sortType == 1) {

            // 升序
            if (videoList.size > 1) {
                videoList.sortWith(AscendingByCreateTimeComparator())
            }
        } else {
            // 降序

            if (videoList.size > 1) {
                videoList.sortWith(DescendingByCreateTimeComparator())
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


}
