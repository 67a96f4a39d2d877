/*
 * Equalizer screen. An on/off switch persisted in the settingFile preferences controls whether the
 * main panel is dimmed and clickable. It also holds two tab bars, for type and reverb presets, and
 * a list of band rows, all built from string-array resources. equalizerEnabled is the single flag
 * shared by the switch listener and updateMainLayout.
 */
package com.melmemex.player.ui.music

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.model2.EqualizerItem
import app.model2.ThemeBean
import app.music.listeners.ReverbTitleAdapter
import app.music.listeners.TypeTitleAdapter
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.EqualizerAdapter
import com.melmemex.player.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_equalizer.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class EqualizerActivity : BaseActivity() {

    private var equalizerEnabled = false

    override fun getLayoutId() = R.layout.activity_equalizer

    override fun handleExtras(bundle: Bundle?) {

    }

    override fun shouldApplyTheme() = true
    override fun onThemeChanged(themeBean: ThemeBean) {
    }

    override fun initData() {
        // The stored state is read from key_equalizer and defaults to off when nothing has been
        // saved.
        equalizerEnabled =
            App.instance.getSharedPreferences("settingFile", MODE_PRIVATE)
                .getBoolean("key_equalizer", false)
        // The switch is checked before its listener is attached, so loading the saved state
        // neither writes it back nor triggers updateMainLayout.
        sw.isChecked = equalizerEnabled
        // The switch keeps its state under key_equalizer and dims or enables the panel.
        sw.setOnCheckedChangeListener { _, checked ->
            equalizerEnabled = checked
            App.instance.getSharedPreferences("settingFile", MODE_PRIVATE).edit()
                .putBoolean("key_equalizer", checked).apply()
            updateMainLayout()
        }
        // The panel must be styled once here for the loaded state, because the listener only fires
        // on later user toggles.
        updateMainLayout()

        //Type
        val mTitleDataListType = resources.getStringArray(R.array.equalizer_type)

        val commonNavigator = CommonNavigator(appContext)
        // Each tab bar gets its own CommonNavigator, with one tab per entry of its string array.
        commonNavigator.setAdapter(TypeTitleAdapter(mTitleDataListType, this))
        tab_type.setNavigator(commonNavigator)

        //Reverb
        val mTitleDataListReverb = resources.getStringArray(R.array.equalizer_reverb)

        val commonNavigatorReverb = CommonNavigator(appContext)
        commonNavigatorReverb.setAdapter(ReverbTitleAdapter(mTitleDataListReverb, this))
        tab_reverb.setNavigator(commonNavigatorReverb)

        // Bands: one row per entry of equalizer_band, shown with EqualizerAdapter.
        val bands = ArrayList<EqualizerItem>()
        for (band in resources.getStringArray(R.array.equalizer_band)) {
            bands.add(EqualizerItem(band))
        }
        // Each band name becomes one EqualizerItem; for example, a ten-entry equalizer_band array
        // gives ten rows.
        findViewById<RecyclerView>(R.id.rec_band).adapter = EqualizerAdapter(bands)
    }

    /**
     * When enabled, the panel gets the translucent color and accepts clicks. When disabled, it is
     * covered with equalizer_shadow_color and setCanClick(false) blocks interaction.
     */
    private fun updateMainLayout() {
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
