/*
 * Hosts six music pages in a ViewPager with a tab strip, plus a bottom now-playing bar. initData
 * builds the page fragments, pairs them by position with the titles of a string array, hands them
 * to the pager, wires the click listeners, then paints theme colors and builds the tabs. setupTabs
 * and updateColors call requireView(), so they only work while the view exists. Playback updates
 * arrive as PlayEvent through the event bus, registered in initData and unregistered with the
 * view. They drive the bar's title, artist, play icon and cover animation. SharedIntStore.value
 * supplies the color for the indicator, shuffle text and filter icon.
 */
package com.melmemex.player.ui.music

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.crypto.ImageLoader
import util.EventBusHelper
import events.PlayEvent
import app.media.SharedIntStore
import app.music.listeners.MusicFragmentPlayClickListener
import app.music.listeners.MusicListPlayClickListener
import listeners.MusicPlayClickListener
import listeners.MusicTextObserver
import app.music.listeners.PageTabClickListener
import app.music.listeners.SearchClickListener
import app.music.listeners.StopPlayerClickListener
import app.popupactions.ActionClickListener
import indicator.MagicIndicatorPageChangeListener
import com.melmemex.player.R
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.weiget.MyPagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.VideoView

class MusicFragment : BaseFragment() {

    lateinit var allSongsFragment: AllSongsFragment
    lateinit var folderFragment: MusicFolderFragment
    lateinit var albumFragment: MusicAlbumFragment
    lateinit var musicArtistFragment: MusicArtistFragment
    lateinit var playListFragment: MusicPlayListFragment
    lateinit var historyFragment: MusicHistoryFragment
    lateinit var titles: Array<String>
    /**
     * Pages for the pager; index i shows under titles[i], so the add order in initData must follow
     * the string array.
     */
    val fragments = ArrayList<Fragment>()

    lateinit var animation: Animation
    var sortType = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_music
    }

    override fun handleArguments(bundle: Bundle?) {

    }

    override fun bindViews(view: View) {

    }

    @SuppressLint("ResourceType")
    override fun initData() {
        // The linear interpolator keeps the animation at a constant speed; onMusic starts it on
        // the cover while playing and clears it on pause or completion.
        animation = AnimationUtils.loadAnimation(context, R.anim.ani_music)
        animation.interpolator = LinearInterpolator()

        // Registered here so onMusic can update the bar while the view exists; onDestroyView
        // unregisters it.
        EventBusHelper.register(this)


        // Scoped to this fragment, so the same MusicViewModel lives as long as the fragment; its
        // text is observed only for the life of the view.
        val homeViewModel =
            ViewModelProvider(this).get(MusicViewModel::class.java)
        homeViewModel.textData.observe(viewLifecycleOwner, MusicTextObserver())
        // titles sets the tab count in setupTabs and is passed to MyPagerAdapter with the pages.
        titles = resources.getStringArray(R.array.mp3_type_list)
        allSongsFragment = AllSongsFragment()
        folderFragment = MusicFolderFragment()
        playListFragment = MusicPlayListFragment()
        albumFragment = MusicAlbumFragment()
        musicArtistFragment = MusicArtistFragment()
        historyFragment = MusicHistoryFragment()
        // A view made again starts from an empty list, so the pages match the six titles.
        fragments.clear()
        fragments.add(allSongsFragment)
        fragments.add(folderFragment)
        fragments.add(playListFragment)
        fragments.add(albumFragment)
        fragments.add(musicArtistFragment)
        fragments.add(historyFragment)
        // childFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        requireView().findViewById<ViewPager>(R.id.pager)
            .adapter =
            MyPagerAdapter(childFragmentManager, fragments, titles)
        // Opens on the first page, the one built from allSongsFragment.
        requireView().findViewById<ViewPager>(R.id.pager).currentItem = 0

        requireView().findViewById<LinearLayout>(R.id.ll_bottom_music).setOnClickListener(
            MusicFragmentPlayClickListener(this)
        )
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(
            StopPlayerClickListener(
                this
            )
        )
        requireView().findViewById<ImageView>(R.id.iv_play).setOnClickListener(
            MusicPlayClickListener()
        )
        requireView().findViewById<LinearLayout>(R.id.ll_play_all).setOnClickListener(
            MusicListPlayClickListener(this)
        )
        // Colors and tabs come after the pager has its adapter, because setupTabs hooks the tab
        // strip to that pager.
        updateColors()
        setupTabs()

        requireView().findViewById<ImageView>(R.id.iv_search)
            .setOnClickListener(SearchClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_filter)
            .setOnClickListener(ActionClickListener(1, this))
    }
    /**
     * Reads the shared color once and applies it to the shuffle-all text and the filter icon tint;
     * called from initData and whenever the fragment is shown again.
     */
    fun updateColors() {
        val rainbow = SharedIntStore.value


        requireView().run {

            findViewById<TextView>(R.id.tv_shuffle_all).setTextColor(rainbow)
            findViewById<ImageView>(R.id.iv_filter).setColorFilter(rainbow)

        }
    }
    /**
     * Tab marked as selected at the end of setupTabs; it starts at 0, matching the pager's first
     * page.
     */
    var selectedTab = 0
    /**
     * Builds a new navigator on each call, so a color changed since the last call is picked up
     * when the fragment is shown again.
     */
    fun setupTabs() {
        val navigator = CommonNavigator(appContext)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // The indicator line takes the shared color at the moment the strip is built;
            // MODE_EXACTLY gives the line a set width rather than the width of the title.
            override fun getIndicator(context: Context): LinePagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(SharedIntStore.value)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }

            // Each tab inflates simple_pager_title_layout and shows titles[index];
            // MusicTabTitleListener gets that text view for the tab's selection changes, and a
            // click goes to PageTabClickListener with the tab's index.
            override fun getTitleView(context: Context, index: Int): CommonPagerTitleView {
                val titleView =
                    CommonPagerTitleView(
                        appContext
                    )
                titleView.setContentView(R.layout.simple_pager_title_layout)
                val textView = titleView.findViewById<TextView>(R.id.tv_title)
                textView.text = titles[index]
                titleView.onPagerTitleChangeListener = MusicTabTitleListener(this@MusicFragment, textView)
                titleView.setOnClickListener(PageTabClickListener(this@MusicFragment, index))
                return titleView
            }
        }

        // With adjust mode off the tabs keep their own widths instead of sharing the strip's width
        // equally, so the strip can scroll.
        navigator.isAdjustMode = false
        requireView()
            .findViewById<MagicIndicator>(R.id.tab_layout_music).navigator = navigator
        requireView()
            .findViewById<MagicIndicator>(R.id.tab_layout_music).let {
                // The listener of an earlier call goes, so each page event reaches the tabs once.
                requireView().findViewById<ViewPager>(R.id.pager).clearOnPageChangeListeners()
                requireView()
                    .findViewById<ViewPager>(R.id.pager)
                    .addOnPageChangeListener(
                        MagicIndicatorPageChangeListener(
                            it
                        )
                    )
            }
        // Marks selectedTab on the strip at once instead of waiting for the first page change.
        requireView()
            .findViewById<MagicIndicator>(R.id.tab_layout_music).onPageSelected(selectedTab)
    }

    /**
     * Event delivery also ends with the fragment itself.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBusHelper.unregister(this)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setupTabs()
            updateColors()
        }
    }

    /**
     * Runs on the main thread because it touches views. A non-null videoBean fills the bar's title
     * and artist and shows the bar; a null one leaves those as they are and only updates the play
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusic(event: PlayEvent) {
        val current = event.videoBean
        if (null != current) {
            requireView().findViewById<TextView>(R.id.tv_music_title).text = current.title
            requireView()
                .findViewById<TextView>(R.id.tv_user).text = current.artist.toString()
            requireView()
                .findViewById<LinearLayout>(R.id.ll_bottom_music).visibility =
                View.VISIBLE
        }
        val state = event.state
        // Shows the pause icon for STATE_PAUSED and the play arrow for any other state; the when
        // below then replaces it for playing, paused and completed, so only other states keep this
        // icon. For example, STATE_PLAYING gets the arrow here, then the pause icon.
        ImageLoader.load(
            appContext, requireView().findViewById<ImageView>(R.id.iv_play),
            if (state == VideoView.STATE_PAUSED) R.drawable.dkplayer_ic_action_pause
            else R.drawable.dkplayer_ic_action_play_arrow
        )

        when (state) {
            // Playing spins the cover and shows the pause icon.
            VideoView.STATE_PLAYING -> {
                val view = requireView().findViewById<ImageView>(R.id.iv_icon)
                view.startAnimation(animation)
                ImageLoader.load(
                    appContext, requireView().findViewById<ImageView>(R.id.iv_play),
                    R.drawable.dkplayer_ic_action_pause
                )
            }

            // Paused or finished shows the play arrow and stops the cover animation.
            VideoView.STATE_PAUSED, VideoView.STATE_PLAYBACK_COMPLETED -> {
                ImageLoader.load(
                    appContext, requireView().findViewById<ImageView>(R.id.iv_play),
                    R.drawable.dkplayer_ic_action_play_arrow
                )
                requireView().findViewById<ImageView>(R.id.iv_icon).clearAnimation()
            }
        }
    }

    // initData registers again when the view is made again, so no event finds this fragment
    // without a view.
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }


}
