/*
 * Titled screen that hosts a ConverterFragment, added into fragment_container when initData runs.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import com.melmemex.player.R
import com.melmemex.player.ui.base.BaseActivity
import app.model2.ThemeBean

class Mp3ConverterActivity : BaseActivity() {

    private lateinit var fragment: ConverterFragment

    override fun getLayoutId() = R.layout.activity_mp3_converter

    override fun handleExtras(bundle: Bundle?) {

    }

    override fun shouldApplyTheme() = true
    override fun onThemeChanged(themeBean: ThemeBean) {
    }

    override fun initData() {
        setTitleText(getString(R.string.Mp3_converter))
        fragment =
            ConverterFragment()
        // commit() is asynchronous, so the fragment's views exist only after the transaction runs.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
    }
}
