/*
 * Base activity for the app's pages that builds each page in a fixed order. onCreate makes the
 * status bar translucent, sets the subclass layout, pushes the page onto the shared ActivityStack
 * stack and sets appContext. It then calls handleExtras and initData, and applies the theme whose
 * index is stored in preferences. applyTheme paints ll_bg, calls onThemeChanged and publishes the
 * theme colour through SharedIntStore.value, which other screens read to tint icons. onDestroy
 * removes the page from the stack.
 */
package com.melmemex.player.ui.base

import app.popupactions.ActionClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.model2.ThemeBean
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.ad.BaseAdActivity
import app.crypto.ActivityStack
import app.media.SharedIntStore
import java.util.Stack

abstract class BaseActivity : BaseAdActivity() {

    // 主题切换相关逻辑封装
    abstract fun shouldApplyTheme(): Boolean

    abstract fun onThemeChanged(theme: ThemeBean)

    fun applyTheme(theme: ThemeBean) {
        // 只有允许应用主题的页面才执行
        if (shouldApplyTheme()) {
            // 设置背景
            findViewById<View?>(R.id.ll_bg)?.apply {
                // A backgroundRes of 0 means the theme has no drawable, so the backgroundColor
                // resource is used instead.
                if (theme.backgroundRes != 0) {
                    background = this@BaseActivity.resources.getDrawable(theme.backgroundRes)
                } else {
                    setBackgroundColor(this@BaseActivity.resources.getColor(theme.backgroundColor))
                }
            }
            onThemeChanged(theme)
            // The colour resource is resolved to an ARGB int. HomeFragment and VideoAlbumActivity
            // read this value for their icon tints.
            SharedIntStore.value =
                appContext.resources.getColor(theme.themeColor)
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun handleExtras(extras: Bundle?)

    abstract fun initData()

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun setTitleText(text: String) {
        findViewById<TextView?>(R.id.tv_title)?.text = text
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            // This runs before setContentView, when the content frame may have no child yet; the
            // ?. call then does nothing.
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            (findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)).getChildAt(0)?.fitsSystemWindows = false
        }

        setContentView(getLayoutId())
        // register this page in the shared activity stack
        if (ActivityStack.instance == null) {
            ActivityStack.instance = ActivityStack()
        }
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = Stack()
        }
        ActivityStack.activityStack!!.add(this)
        // appContext is the activity itself. It is set before handleExtras and initData so that
        // subclasses and showToast can read it from there on.
        appContext = this@BaseActivity
        handleExtras(intent.extras)
        initData()
        // The stored theme index comes from the "settingFile" preferences, with 0 when nothing is
        // saved, and selects an entry of createThemes().
        val theme = App.instance
            .getSharedPreferences("settingFile", Context.MODE_PRIVATE)
            .getInt("key_theme", 0)
        val defTheme: ThemeBean = ThemeBean.createThemes()[theme]
        applyTheme(defTheme)
        onThemeChanged(defTheme)
        SharedIntStore.value =
            appContext.resources.getColor(defTheme.themeColor)
        findViewById<ImageView?>(R.id.iv_back)
            ?.setOnClickListener(ActionClickListener(0, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ActivityStack.instance == null) {
            ActivityStack.instance = ActivityStack()
        }
        ActivityStack.activityStack!!.remove(this)
    }

    /**
     * This is lateinit, so reading it before onCreate reaches the assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    companion object {
        @JvmStatic
        fun showToast(activity: BaseActivity, message: String) {
            Toast.makeText(activity.appContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
