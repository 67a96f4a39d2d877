/*
 * Home screen with a ViewPager of four child pages and a MagicIndicator tab strip above it.
 * bindViews gives the toolbar icons their click listeners. initData, called by BaseFragment once
 * the view exists, builds the pages, sets the adapter, selects selectedTab, builds the indicator
 * and tints the icons. Colours come from SharedIntStore.value at the moment they are read. For
 * that reason onHiddenChanged rebuilds the indicator and the tints each time the fragment is shown
 * again. currentTab drives the indicator's first selection and the sort icon.
 */
package com.melmemex.player.ui.home

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.melmemex.player.R
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.fragment.FolderFragment
import com.melmemex.player.ui.home.fragment.HistoryFragment
import com.melmemex.player.ui.home.fragment.PlayListFragment
import com.melmemex.player.ui.home.fragment.VideoFragment
import com.melmemex.player.weiget.MyPagerAdapter
import indicator.MagicIndicatorPageChangeListener
import app.video.listener.HistoryOrConvertClickListener
import app.video.listener.OpenSearchClickListener
import app.video.listener.PagerItemClickListener
import app.video.listener.SortAndThemeClickListener
import app.video.listener.TextChangeObserver
import app.video.listener.ViewSwitchClickListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import app.media.SharedIntStore

class HomeFragment : BaseFragment() {
    lateinit var ivSort: ImageView

    lateinit var ivSearch: ImageView

    lateinit var ivFilter: ImageView

    lateinit var ivDelete: ImageView

    /**
     * This is the page the pager opens on, which is DEFAULT_INDEX, so 0, the video page.
     */
    var selectedTab = DEFAULT_INDEX

    lateinit var videoFragment: VideoFragment
    lateinit var folderFragment: FolderFragment
    lateinit var playListFragment: PlayListFragment
    lateinit var historyFragment: HistoryFragment

    lateinit var titles: Array<String>

    /**
     * setupMagicIndicator and updateSortIcon read this index; it is kept apart from selectedTab.
     */
    var currentTab = 0

    val fragments = ArrayList<Fragment>()

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initData() {
        // The ViewModel is scoped to this fragment. The observer is tied to viewLifecycleOwner, so
        // it is dropped when the view is destroyed.
        val homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        homeViewModel.textLiveData.observe(viewLifecycleOwner, TextChangeObserver())

        // The length of this array sets the number of tabs in the indicator adapter.
        titles = resources.getStringArray(R.array.video_type_list)
        videoFragment = VideoFragment()
        folderFragment = FolderFragment()
        playListFragment = PlayListFragment()
        historyFragment = HistoryFragment()
        // Insertion order defines page indexes: 0 video, 1 folder, 2 play list, 3 history.
        // updateSortIcon relies on 0 and 1. A view made again starts from an empty list.
        fragments.apply {
            clear()
            add(videoFragment)
            add(folderFragment)
            add(playListFragment)
            add(historyFragment)
        }
        requireView().apply {
            findViewById<ViewPager>(R.id.pager).run {
                // childFragmentManager is used because the pages are nested inside this fragment.
                adapter = MyPagerAdapter(childFragmentManager, fragments, titles)
            }
            // The current item is set after the adapter, so the pager has pages to select.
            findViewById<ViewPager>(R.id.pager).currentItem = selectedTab
            setupMagicIndicator()
        }
        updateIconTint()
    }

    override fun bindViews(view: View) {
        ivSort = view.findViewById(R.id.iv_sort)
        ivSearch = view.findViewById(R.id.iv_search)
        ivFilter = view.findViewById(R.id.iv_filter)
        ivDelete = view.findViewById(R.id.iv_delete)
        ivSort.apply { setOnClickListener(ViewSwitchClickListener(this@HomeFragment, 0)) }
        ivSearch.apply { setOnClickListener(OpenSearchClickListener(this@HomeFragment)) }
        ivFilter.apply { setOnClickListener(SortAndThemeClickListener(this@HomeFragment, 0)) }
        ivDelete.apply { setOnClickListener(HistoryOrConvertClickListener(this@HomeFragment, 0)) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun handleArguments(args: Bundle?) { }

    fun setupMagicIndicator() {
        val magicIndicator = requireView().findViewById<MagicIndicator>(R.id.tab_layout)
        // A new navigator is built on each call, replacing the one set on tab_layout before.
        val commonNavigator = CommonNavigator(appContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The colour is read when the navigator asks for the indicator, so it matches the
                // theme current at that moment.
                indicator.setColors(SharedIntStore.value)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(appContext)
                titleView.setContentView(R.layout.simple_pager_title_layout)
                val tvTitle = titleView.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = titles[index]
                // Each title view gets its own listener bound to its TextView, and a click
                // listener carrying the tab index.
                titleView.setOnPagerTitleChangeListener(HomeTabListener(this@HomeFragment, tvTitle))
                titleView.setOnClickListener(PagerItemClickListener(this@HomeFragment, index))
                return titleView
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.tab_layout).navigator = commonNavigator
        // This moves the indicator to currentTab directly, without waiting for a pager event.
        requireView().findViewById<MagicIndicator>(R.id.tab_layout).onPageSelected(currentTab)
        // With adjust mode off, tabs keep their own width instead of sharing the strip evenly.
        commonNavigator.isAdjustMode = false
        // The listener of an earlier call goes, so each page event reaches the indicator once.
        requireView().findViewById<ViewPager>(R.id.pager).clearOnPageChangeListeners()
        requireView().findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(
            MagicIndicatorPageChangeListener(magicIndicator)
        )
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun updateIconTint() {
        // by setColorFilter change icon color
        requireView().findViewById<ImageView>(R.id.iv_sort)
            .setColorFilter(SharedIntStore.value)
        requireView().findViewById<ImageView>(R.id.iv_filter)
            .setColorFilter(SharedIntStore.value)
    }

    fun updateSortIcon() {
        // updateSortIcon 支持 Video/Folder Tab
        val isList = when (currentTab) {
            // isList true shows the list icon. For example, on tab 1 the icon follows
            // folderFragment.isList.
            0 -> videoFragment.isList
            1 -> folderFragment.isList
            else -> true // 其他 Tab 保持默认
        }
        // The else branch gives true, so tab 2 or 3 shows the list icon.
        ivSort.setImageDrawable(appContext.resources.getDrawable(if (isList) R.mipmap.ic_video_list else R.mipmap.ic_video_grid))
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the fragment becomes visible again, so a theme picked meanwhile
        // shows up in the tab line and the icons.
        if (!hidden) {
            setupMagicIndicator()
            updateIconTint()
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
