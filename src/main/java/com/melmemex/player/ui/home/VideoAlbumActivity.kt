/*
 * Shows a list of videos passed in by intent, inside a hosted VideoAlbumFragment, and adds a
 * select mode. Starter.start packs the list and a title into the intent. initData, run from
 * BaseActivity.onCreate after the layout is set, reads both back, titles the page, adds the
 * fragment with the list as its argument, and tints and wires the toolbar icons. setSelectMode
 * swaps the normal toolbar ll_top for the select bar rl_select and the bottom menu rec_bottom.
 * onBackPressed uses the hidden ll_top to leave select mode before closing the page.
 */
package com.melmemex.player.ui.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import app.model2.ThemeBean
import app.model2.VideoBean
import com.melmemex.player.R
import com.melmemex.player.adapter.SelectMenuAdapter
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.ui.home.fragment.VideoAlbumFragment
import app.video.listener.ItemClickHandler
import app.video.listener.NavClickListener
import app.video.listener.PlayerControlClickListener
import app.video.listener.SelectToggleListener
import app.video.listener.SortClickListener
import app.video.listener.SwitchLayoutClickListener
import app.media.SharedIntStore
import java.io.Serializable

class VideoAlbumActivity : BaseActivity() {
    object Starter {
        @JvmStatic
        fun start(
            mContext: Context,
            l: List<VideoBean>,
            title: String
        ) {
            val intent = Intent(mContext, VideoAlbumActivity::class.java).apply {
                // The cast throws ClassCastException if the list's runtime class is not
                // Serializable.
                putExtra("list", l as Serializable)
                putExtra("title", title)
            }
            mContext.startActivity(intent)
        }
    }

    // 主题切换相关实现
    override fun shouldApplyTheme(): Boolean = true

    override fun onThemeChanged(theme: ThemeBean) {}

    lateinit var playList: MutableList<VideoBean>

    lateinit var fragment: VideoAlbumFragment

    /**
     * This is exposed as a plain field to Java callers. setSelectMode(false) resets it, but
     * enabling select mode does not set it.
     */
    @JvmField
    var isSelectMode = false

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initData() {
        // This expects the extras written by Starter.start; the unchecked cast trusts that "list"
        // holds VideoBean items.
        playList = intent.getSerializableExtra("list") as MutableList<VideoBean>
        val title = intent.getStringExtra("title")
        // The !! throws NullPointerException when the intent has no "title" extra.
        setTitle(title!!)
        findViewById<TextView>(R.id.tv_title).setText(title)
        fragment = VideoAlbumFragment().apply {
            // The same list object read from the intent is handed to the fragment as its argument.
            arguments = Bundle().apply { putSerializable("list", playList as Serializable) }
        }
        // commit only schedules the transaction, so the fragment's views and its historyAdapter
        // may not exist yet when initData returns.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment)
            .commit()
        findViewById<LinearLayout>(R.id.ll_select).setOnClickListener(SelectToggleListener(this, 0))
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(NavClickListener(this, 0))
        findViewById<ImageView>(R.id.iv_back).apply {
            setOnClickListener(PlayerControlClickListener(this@VideoAlbumActivity, 0))
        }
        // 设置图标着色
        findViewById<ImageView>(R.id.iv_sort).apply {
            // Both icons take the theme colour that BaseActivity published before initData ran.
            setColorFilter(SharedIntStore.value)
        }
        findViewById<ImageView>(R.id.iv_filter).apply {
            setColorFilter(SharedIntStore.value)
        }

        findViewById<ImageView>(R.id.iv_sort).setOnClickListener(SwitchLayoutClickListener(this))
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener(SortClickListener(this))
    }

    override fun handleExtras(extras: Bundle?) { }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_album
    }

    var bottomMenuAdapter: SelectMenuAdapter? = null

    /*
     * Select Play List view
     * */
    fun setSelectMode(enable: Boolean) {
        // The bottom menu is built only on the first enable, with four icons in a fixed order;
        // later calls reuse it.
        if (enable && bottomMenuAdapter == null) {
            bottomMenuAdapter = SelectMenuAdapter(
                mutableListOf(
                    R.mipmap.ic_star,
                    R.mipmap.ic_add_play_list_bottom,
                    R.mipmap.ic_off,
                    R.mipmap.ic_delete
                )
            )
            findViewById<RecyclerView>(R.id.rec_bottom).adapter = bottomMenuAdapter
            bottomMenuAdapter?.onItemClickListener = ItemClickHandler(0, this)
        }
        val adapter = fragment.historyAdapter
        // While historyAdapter is null, the ?. calls leave the selection state untouched.
        adapter?.selectMode = enable
        // Leaving select mode clears the selection and the select-all flag, so re-entering it starts empty.
        if (!enable) {
            adapter?.selectedPositions?.clear()
            isSelectMode = false
            findViewById<ImageView>(R.id.iv_select).isSelected = false
        }
        // A full refresh redraws every row, with or without the selection marks.
        fragment.historyAdapter?.notifyDataSetChanged()

        // When enable is true, rec_bottom and rl_select are shown and ll_top is hidden; when it is
        // false, the reverse holds.
        findViewById<RecyclerView>(R.id.rec_bottom).visibility =
            if (enable) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_top).visibility =
            if (enable) View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_select).visibility =
            if (enable) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // when at select layout
        if (findViewById<LinearLayout>(R.id.ll_top).visibility == View.GONE) {
            setSelectMode(false)
        } else super.onBackPressed()
    }
}
