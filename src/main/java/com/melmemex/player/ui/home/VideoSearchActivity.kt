/*
 * Hosts a VideoSearchFragment in fragment_container. BaseActivity applies the stored theme to the
 * page. initData adds a new search fragment each time onCreate runs.
 */
package com.melmemex.player.ui.home

import android.os.Bundle
import app.model2.ThemeBean
import com.melmemex.player.R
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.ui.home.fragment.VideoSearchFragment

class VideoSearchActivity : BaseActivity() {
    // 主题切换相关实现
    override fun shouldApplyTheme() = true

    override fun onThemeChanged(theme: ThemeBean) {}

    lateinit var searchFragment: VideoSearchFragment

    override fun initData() {
        // The reference is kept in searchFragment so other code can reach the fragment after it is
        // added.
        this.searchFragment = VideoSearchFragment()
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, this.searchFragment)
            .commit()
    }

    override fun handleExtras(extras: Bundle?) { }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_search
    }
}
