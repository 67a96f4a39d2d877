package app.mine.listeners

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.App
import com.melmemex.player.adapter.ThemeAdapter
import com.melmemex.player.ui.base.BaseActivity
import app.crypto.ActivityStack
import app.model2.ThemeBean

/**
 * Marks the clicked theme in the adapter, stores it and applies it to every open activity.
 */
class ThemeSelectListener(val adapter: ThemeAdapter) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        adapter.let {
            it.selectedPosition = position
            it.notifyDataSetChanged()
        }

        App.instance
            .getSharedPreferences("settingFile", Context.MODE_PRIVATE)
            .edit()
            .apply {
                putInt("key_theme", position)
                // commit() writes synchronously, so the saved theme index is on disk before the
                // theme is applied.
                commit()
            }

        // Ensures a stack instance exists before the tracked activities are iterated.
        if (ActivityStack.instance == null) {
            ActivityStack.instance = ActivityStack()
        }
        // The clicked position is both the saved preference value and the adapter index; every
        // tracked activity must be a BaseActivity or the cast below throws.
        val theme =
            adapter.getItem(position) as ThemeBean
        // apply the chosen theme to every open activity
        for (activity in ActivityStack.activities) {
            (activity as BaseActivity).applyTheme(theme)
        }
    }
}
