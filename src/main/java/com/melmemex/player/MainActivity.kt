/*
 * Hosts three top-level screens behind a bottom navigation bar and handles the back key. initData
 * looks up the nav host fragment and nav_view, so both must already be in the view hierarchy. It
 * builds the navigation graph in code on a FixFragmentNavigator and wires up menu taps and long
 * presses. Back presses only record a timestamp, and the delegated property reacts to each new
 * value by finishing the activity or showing a toast.
 */
package com.melmemex.player

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.plusAssign
import androidx.navigation.ui.NavigationUI
import app.listener.TooltipLongClickListener
import app.model2.ThemeBean
import logging.Logger
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.ui.home.HomeFragment
import com.melmemex.player.ui.mine.MineFragment
import com.melmemex.player.ui.music.MusicFragment
import com.melmemex.player.weiget.FixFragmentNavigator
import kotlinx.android.synthetic.main.activity_main.*
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MainActivity : BaseActivity() {

    lateinit var navController: NavController
    /**
     * Every write is observed by BackPressedTimeProperty. The value starts at 0, so the first
     * press is far more than 2000 ms from it and always lands in the toast branch.
     */
    private var backPressedTime: Long by BackPressedTimeProperty(0, this)

    override fun initData() {
        val topLevelDestinations = setOf(
            R.id.navigation_home, R.id.navigation_music, R.id.navigation_mine
        )

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        navController = NavHostFragment.findNavController(navHostFragment!!)

        val navigator =
            FixFragmentNavigator(this, navHostFragment.childFragmentManager, navHostFragment.id)
        // Every destination below is created by this navigator, so it is added to the provider
        // before the graph is built and set.
        navController.navigatorProvider += navigator
        val graph = NavGraph(NavGraphNavigator(navController.navigatorProvider))
        graph.addDestination(navigator.createDestination().apply {
            id = R.id.navigation_home
            setClassName(HomeFragment::class.java.canonicalName.toString())
            label = resources.getString(R.string.title_home)
        })
        graph.addDestination(navigator.createDestination().apply {
            id = R.id.navigation_music
            setClassName(MusicFragment::class.java.canonicalName.toString())
            label = resources.getString(R.string.title_music)
        })
        graph.addDestination(navigator.createDestination().apply {
            id = R.id.navigation_mine
            setClassName(MineFragment::class.java.canonicalName.toString())
            label = resources.getString(R.string.title_mine)
        })
        graph.setStartDestination(R.id.navigation_home)
        // Setting the graph opens its start destination, home, once.
        navController.graph = graph
        nav_view.setOnNavigationItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
            // Popping back to the chosen id, not inclusively, removes any screens stacked above
            // that tab, so reselecting a tab returns to its root. Returning true marks the item as
            // selected.
            navController.popBackStack(item.itemId, false)
            true
        }

        // 为底部导航的各个菜单项设置长按监听
        topLevelDestinations.forEach {
            // Menu item views carry the same ids as the destinations, and the safe calls skip any
            // view that is not found.
            nav_view.getChildAt(0)?.findViewById<View>(it)?.setOnLongClickListener(TooltipLongClickListener())
        }
    }

    /**
     * 处理主题
     */
    override fun onThemeChanged(themeBean: ThemeBean) {
        nav_view.setBackgroundColor(appContext.resources.getColor(themeBean.tabColor))
        nav_view.itemTextColor =
            appContext.resources.getColorStateList(themeBean.selectColor)
        nav_view.itemIconTintList =
            appContext.resources.getColorStateList(themeBean.selectColor)
    }

    /**
     * 获取布局ID
     */
    override fun getLayoutId() = R.layout.activity_main

    /**
     * 处理参数
     */
    override fun handleExtras(extras: Bundle?) = Unit

    override fun onBackPressed() {
        // super is never called, so a press never pops the back stack. Each press only logs the
        // current destination and updates the timestamp, and that timestamp's observer decides the
        // outcome.
        Logger.log(navController.currentDestination)
        backPressedTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun shouldApplyTheme(): Boolean = true

    /**
     * 连续两次按返回键退出
     */
    private class BackPressedTimeProperty(
        initialValue: Long, private val activity: MainActivity
    ) : ObservableProperty<Long>(initialValue) {

        /**
         * 执行变更需要处理的后续操作
         */
        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
            // For example, presses at 10,000 and 11,500 ms are 1,500 apart, which is under 2,000,
            // so the activity finishes. At 10,000 and 13,000 ms only the toast shows.
            if (newValue - oldValue < 2000L) {
                // The shared video view held in App is released and cleared before finishing, so
                // it does not outlive the activity.
                App.videoView?.run {
                    release()
                    App.videoView = null
                }
                activity.finish()
            } else {
                BaseActivity.showToast(activity, activity.getString(R.string.back_again))
            }
        }
    }
}
