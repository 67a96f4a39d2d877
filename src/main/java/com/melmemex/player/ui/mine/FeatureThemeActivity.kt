/*
 * Lists the themes from ThemeBean.createThemes in a RecyclerView and marks the saved choice as
 * selected. The selected index is the "key_theme" int in the private "settingFile" preferences, or
 * DEFAULT_POSITION (the first row) when none is stored. Clicks go to a ThemeSelectListener that
 * wraps the same adapter.
 */
package com.melmemex.player.ui.mine

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.mine.listeners.ThemeSelectListener
import app.model2.ThemeBean
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.ThemeAdapter
import com.melmemex.player.ui.base.BaseActivity

class FeatureThemeActivity : BaseActivity() {
    override fun shouldApplyTheme(): Boolean {
        return true
    }

    override fun initData() {
        val dataList = ThemeBean.createThemes()

        val adapter = ThemeAdapter(dataList)
        val recyclerView = findViewById<RecyclerView>(R.id.rec)
        recyclerView.adapter = adapter

        val sp = App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE)
        adapter.selectedPosition = sp.getInt("key_theme", DEFAULT_POSITION)
        // The adapter was attached before selectedPosition was set, so it must be told to rebind
        // for the saved row to show as selected.
        adapter.notifyDataSetChanged()
        adapter.onItemClickListener = ThemeSelectListener(adapter)

        val title = getString(R.string.feature_theme)
        setTitleText(title)
    }

    override fun onThemeChanged(themeBean: ThemeBean) {
    }

    override fun handleExtras(bundle: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feature_theme
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
