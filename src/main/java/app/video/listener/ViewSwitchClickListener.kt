/*
 * When type is 0, toggles the home screen between list and grid layouts; any other type sends a
 * back press from a VideoSearchFragment. For the toggle, currentTab picks the video tab (0, two
 * grid columns) or the folder tab (1, four grid columns). Each fragment's isList flag decides the
 * direction of the switch and is flipped afterwards. Grid adapters and layout managers are created
 * on first use and kept on the fragment, so later toggles swap them back onto the same
 * RecyclerView.
 */
package app.video.listener

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.listeners.LoadCallback
import handlers.FolderItemClickHandler
import com.melmemex.player.adapter.FolderAdapter
import com.melmemex.player.adapter.VideoAdapter
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.HomeFragment
import com.melmemex.player.ui.home.fragment.VideoSearchFragment
import logging.Logger

class ViewSwitchClickListener(val fragment: BaseFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val homeFragment = fragment as HomeFragment
                // Tabs other than 0 and 1 change nothing but still reach updateSortIcon.
                when (homeFragment.currentTab) {
                    0 -> {
                        val videoFragment = homeFragment.videoFragment
                        Logger.log("switchAdapter")
                        if (videoFragment.isList) {
                            // The grid adapter is created once; later grid switches reuse the
                            // stored adapter and layout manager.
                            if (videoFragment.gridAdapter == null) {
                                val appContext = videoFragment.appContext
                                videoFragment.gridLayoutManager = GridLayoutManager(appContext, 2)
                                // The grid adapter is built over the fragment's videoList.
                                videoFragment.gridAdapter = VideoAdapter(videoFragment.videoList)
                                videoFragment.gridAdapter!!.setHasStableIds(true)
                                videoFragment.gridAdapter!!.setRecyclerView(videoFragment.rec)
                                videoFragment.gridAdapter?.onItemClickListener = LoadCallback(videoFragment)
                                // Two separate LoadCallback instances are assigned, one for each
                                // listener property.
                                videoFragment.gridAdapter!!.listener = LoadCallback(videoFragment)
                            }
                            videoFragment.rec.layoutManager = videoFragment.gridLayoutManager
                            videoFragment.rec.adapter = videoFragment.gridAdapter
                        } else {
                            // When leaving the grid, the list layout comes from setupRecyclerView
                            // rather than from a stored adapter.
                            videoFragment.setupRecyclerView()
                        }
                        // The flag is flipped after the swap; for example, isList true installs
                        // the grid and leaves isList false.
                        videoFragment.isList = !videoFragment.isList
                    }

                    1 -> {
                        val folderFragment = homeFragment.folderFragment
                        Logger.log("switchAdapter")
                        if (folderFragment.isList) {
                            if (folderFragment.gridAdapter == null) {
                                val appContext = folderFragment.appContext
                                folderFragment.gridLayoutManager = GridLayoutManager(appContext, 4)
                                folderFragment.gridAdapter = FolderAdapter(folderFragment.folderBeans, false)
                                folderFragment.gridAdapter!!.setHasStableIds(true)
                                folderFragment.gridAdapter!!.setRecyclerView(folderFragment.rec)
                                folderFragment.gridAdapter?.onItemClickListener = FolderItemClickHandler(folderFragment)
                            }
                            folderFragment.rec.layoutManager = folderFragment.gridLayoutManager
                            folderFragment.rec.adapter = folderFragment.gridAdapter
                        } else {
                            folderFragment.setupRecycler()
                        }
                        folderFragment.isList = !folderFragment.isList
                    }
                }
                homeFragment.updateSortIcon()
            }

            else -> {
                val searchFragment = fragment as VideoSearchFragment
                // If the fragment has no activity, the safe call makes the click do nothing.
                searchFragment.activity?.onBackPressed()
            }
        }
    }
}
