/*
 * Hosts MusicSearchFragment in fragment_container, adding a new instance in initData. Theming is
 * enabled through shouldApplyTheme, and onThemeChanged adds no further handling.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import com.melmemex.player.R
import com.melmemex.player.ui.base.BaseActivity
import app.model2.ThemeBean

class MusicSearchActivity :BaseActivity() {
    lateinit var searchFragment: MusicSearchFragment

    override fun handleExtras(extras: Bundle?) {

    }

    override fun initData() {
        searchFragment = MusicSearchFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, searchFragment)
            .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_search
    }

    override fun onThemeChanged(theme: ThemeBean) {
    }

    override fun shouldApplyTheme(): Boolean {
        return true
    }


}
