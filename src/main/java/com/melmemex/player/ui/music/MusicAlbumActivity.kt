/*
 * Shows one album's songs. start packs the list and title into the Intent. initData unpacks them,
 * shows the title, and passes the list to a MusicListFragment in its arguments. The header buttons
 * cancel, go back, or open a sort menu that receives this activity.
 */
package com.melmemex.player.ui.music

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.model2.ThemeBean
import app.model2.VideoBean
import listeners.CancelClickListener
import app.music.listeners.SortMenuClickListener
import com.melmemex.player.R
import com.melmemex.player.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_video_album.*
import java.io.Serializable

class MusicAlbumActivity : BaseActivity() {

    companion object {
        fun start(mContext: Context, l: List<VideoBean>, title: String) {
            val intent = Intent(mContext, MusicAlbumActivity::class.java)
            // The list must also be Serializable, such as an ArrayList, or this cast throws
            // ClassCastException.
            intent.putExtra("list", l as Serializable)
            intent.putExtra("title", title)
            mContext.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_video_album

    private lateinit var playList: MutableList<VideoBean>

    lateinit var fragment: MusicListFragment

    override fun initData() {
        // This is an unchecked cast; the extra must be the list written by start.
        playList = intent.getSerializableExtra("list") as MutableList<VideoBean>
        // The title extra is required: an Intent without it throws NullPointerException here.
        val title = intent.getStringExtra("title")!!
        tv_title.setText(title)

        fragment =
            MusicListFragment().apply {
                arguments = Bundle().apply {
                    // The fragment receives the same list under the "list" key used for the
                    // Intent.
                    putSerializable("list", playList as Serializable)
                }
            }
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()

        iv_cancel.setOnClickListener(CancelClickListener())
        // This calls the superclass's back handling directly, the same path the override below
        // takes.
        iv_back.setOnClickListener { super.onBackPressed() }
        // The sort menu gets this activity so it can reach the hosted fragment.
        iv_filter.setOnClickListener(SortMenuClickListener(this))
    }

    override fun shouldApplyTheme() = true
    override fun onThemeChanged(themeBean: ThemeBean) {
    }

    override fun handleExtras(bundle: Bundle?) {

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
