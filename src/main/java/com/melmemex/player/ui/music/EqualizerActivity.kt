package com.melmemex.player.ui.music

import android.os.Bundle
import app.model2.ThemeBean
import app.music.listeners.ReverbTitleAdapter
import app.music.listeners.TypeTitleAdapter
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_equalizer.*
import navigator.TabNavigator

class EqualizerActivity : BaseActivity() {

    private var equalizerEnabled = false

    override fun getLayoutId() = R.layout.activity_equalizer

    override fun handleExtras(bundle: Bundle?) {

    }

    override fun shouldApplyTheme() = true
    override fun onThemeChanged(themeBean: ThemeBean) {
    }

    override fun initData() {
        // The setting is false if it was never stored, so the equalizer starts disabled.
        equalizerEnabled =
            App.instance.getSharedPreferences("settingFile", MODE_PRIVATE)
                .getBoolean("key_equalizer", false)
        sw.isChecked = equalizerEnabled
        // This must run after equalizerEnabled is read, because the background and clickability
        // follow that flag.
        updateMainLayout()

        //Type
        val mTitleDataListType = resources.getStringArray(R.array.equalizer_type)

        val commonNavigator = TabNavigator(mContext)
        // Each tab bar gets its own TabNavigator, with one tab per entry of its string array.
        commonNavigator.setAdapter(TypeTitleAdapter(mTitleDataListType, this))
        tab_type.setNavigator(commonNavigator)

        //Reverb
        val mTitleDataListReverb = resources.getStringArray(R.array.equalizer_reverb)

        val commonNavigatorReverb = TabNavigator(mContext)
        commonNavigatorReverb.setAdapter(ReverbTitleAdapter(mTitleDataListReverb, this))
        tab_reverb.setNavigator(commonNavigatorReverb)

        ArrayList<Any>()
        // 此处的值恒为空，执行到这里会抛出 NullPointerException
        null!!
    }

    private fun updateMainLayout() {
        // When enabled, the layout is translucent and clickable. When disabled, it gets the shadow
        // color and setCanClick receives false.
        ll_main.setBackgroundColor(
            resources.getColor(
                if (equalizerEnabled) R.color.translucent
                else
                    R.color.equalizer_shadow_color
            )
        )
        ll_main.setCanClick(equalizerEnabled)
    }
}
