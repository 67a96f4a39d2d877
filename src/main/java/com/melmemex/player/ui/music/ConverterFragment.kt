/*
 * Lists converted items from the DAO's converterList in a ConverterAdapter. Data flows from
 * LiveData through ConverterObserver to ConverterListChangedHandler, which gets this fragment.
 * Clicks on items go to ConverterItemClickListener with this fragment.
 */
package com.melmemex.player.ui.music

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import app.music.listeners.ConverterItemClickListener
import app.music.listeners.ConverterObserver
import app.music.listeners.ConverterListChangedHandler
import com.melmemex.player.R
import com.melmemex.player.adapter.ConverterAdapter
import com.melmemex.player.db.VideoDatabase
import app.model2.VideoBean
import com.melmemex.player.ui.base.BaseMusicFragment

class ConverterFragment : BaseMusicFragment() {

    lateinit var mAdapter: ConverterAdapter
    /**
     * This starts as an empty read-only List, so updates replace it instead of adding to it.
     */
    var convertedList: List<VideoBean> = ArrayList()

    private lateinit var rec: RecyclerView

    override fun getLayoutId() = R.layout.fragment_play_list

    override fun handleArguments(bundle: Bundle?) {

    }

    override fun initData() {
        super.initData()
        // The observation ends when the view is destroyed. Each change goes through
        // ConverterObserver to ConverterListChangedHandler.
        VideoDatabase.getInstance().videoDao().converterList.observe(
            viewLifecycleOwner,
            ConverterObserver(
                ConverterListChangedHandler(this)
            )
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun bindViews(view: View) {
        rec = view.findViewById(R.id.rec)
        mAdapter = ConverterAdapter(ArrayList())
        // Binding to the RecyclerView attaches the adapter; the setRecyclerView call after it also
        // gives the adapter the same view.
        mAdapter.bindToRecyclerView(rec)
        mAdapter.setRecyclerView(rec)

        // The listener receives the fragment, so it can reach mAdapter and convertedList.
        mAdapter.onItemClickListener = ConverterItemClickListener(this)
    }
}
