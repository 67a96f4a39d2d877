/*
 * Handles taps in the "more" settings popup, branching first on which view was tapped and then on
 * the row position, and changes playback state on the activity. Top-row positions convert the
 * current video to MP3, toggle its saveType between "3" and "0", share it or show its details;
 * setting-row positions toggle A-B repeat, night mode and mirroring or open the sleep timer list.
 * A-B repeat is started by attaching StartTimeClickListener and EndTimeClickListener to the repeat
 * popup's labels. Each toggle keeps morePopup's check mark at the same index in step with the
 * activity flag it flips.
 */
package app.video.listener

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crypto.TimeFormatter
import app.media.FileUtils
import app.media.Mp3Converter
import com.melmemex.player.R
import com.melmemex.player.adapter.SleepTimerAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.dialog.AbRepeatPopup
import com.melmemex.player.dialog.InfoPopup
import com.melmemex.player.dialog.SleepTimerPopup
import com.melmemex.player.ui.base.BaseActivity
import com.melmemex.player.ui.home.SleepTimerSmoothScroller
import com.melmemex.player.ui.home.VideoActivity
import player.settings.SettingsPopup
import xyz.doikki.videoplayer.player.VideoView

class MorePopupClickListener(private val activity: VideoActivity) : SettingsPopup.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        when (view.id) {
            R.id.rec_top -> activity.apply {
                when (position) {
                    0 -> {
                            // Both entry actions index mVideoList with mCurPlayIndex; if the list
                            // is null the bean is null and is still passed on.
                            val videoBean=mVideoList?.get(mCurPlayIndex)
                            Mp3Converter.convertToMp3(appContext,videoBean)

                    }
                    1 -> {
                        val videoBean=mVideoList?.get(mCurPlayIndex)
                        // saveType flips on each tap: a bean at "3" goes through setCustom and
                        // becomes "0", any other value goes through setCollect and becomes "3",
                        // both stamped with the current time.
                        if (videoBean?.saveType=="3"){
                            VideoDatabase.getInstance().videoDao()
                                .setCustom(videoBean?.url, System.currentTimeMillis())
                            videoBean?.saveType = "0"
                        }else{
                            VideoDatabase.getInstance().videoDao()
                                .setCollect(videoBean?.url, System.currentTimeMillis())
                            videoBean?.saveType = "3"
                        }


                    }
                    2 -> shareCurrent()
                    // Skipped when the list or the current entry is null.
                    3 -> mVideoList?.get(mCurPlayIndex)?.let { vb->
                        InfoPopup(appContext).apply {
                            showPopupWindow()
                            val tvTitle=findView<TextView>(R.id.tv_title)
                            val tvSize=findView<TextView>(R.id.tv_size)
                            val tvResolution=findView<TextView>(R.id.tv_resolution)
                            val tvDuration=findView<TextView>(R.id.tv_duration)
                            val tvPath=findView<TextView>(R.id.tv_path)

                            tvTitle.text=vb.title
                            tvPath.text = vb.playUri
                            tvResolution.text=vb.resolution
                            tvDuration.text=TimeFormatter.format(vb.duration)
                            tvSize.text = FileUtils.formatSize(vb.size)
                        }
                    }
                    else -> {

                    }
                }
            }
            R.id.rec_setting -> activity.apply {
                when (position) {
                    0 -> {
                        // A tap while repeating ends it and zeroes both points; otherwise the A-B
                        // popup opens and the points are set later by its tv_a and tv_b labels.
                        if(seekEnabled){
                            seekEnabled=false
                            seekPosition=0
                            seekLimit=0
                            morePopup.setSettingChecked(0,false)
                        }else {
                            AbRepeatPopup(appContext).apply {
                                showPopupWindow()
                                // tv_start is the receiver of this block, so the this passed below
                                // is that label, which StartTimeClickListener uses as its tvStart.
                                findView<TextView>(R.id.tv_start).apply {
                                    val tvEnd = findView<TextView>(R.id.tv_end)
                                    val tvA = findView<TextView>(R.id.tv_a)
                                    val tvB = findView<TextView>(R.id.tv_b)
                                    tvA.setOnClickListener(StartTimeClickListener(activity,this,tvEnd))
                                    tvB.setOnClickListener(EndTimeClickListener(tvEnd,activity))
                                }
                            }
                        }
                    }
                    1 -> {

                        // Night mode only shows or hides the overlay container, and check index 1
                        // follows the flag.
                        nightMode = !nightMode

                        nightView.container.visibility = if (nightMode) View.VISIBLE else View.GONE

                        morePopup.setSettingChecked(1, nightMode)
                    }
                    2->{
                        // Mirroring is applied directly to the video view, and check index 2
                        // tracks it.
                        mirrorMode=mirrorMode.not()
                        (findCachedViewById(R.id.mVideoView) as VideoView).setMirrorRotation(mirrorMode)
                        morePopup.setSettingChecked(2, mirrorMode)

                    }
                    3 -> {
                        // Each opening builds a fresh list and adapter from the play_timer array;
                        // the click listener gets the same titles so a tapped position maps back
                        // to its text.
                        val popup = SleepTimerPopup(appContext)
                        popup.showPopupWindow()
                        val recyclerView = popup.findView<RecyclerView>(R.id.recycler_view)
                        recyclerView.layoutManager = LinearLayoutManager(appContext)
                        // Scrolls the timer list back to its first entry
                        val smoothScroller = SleepTimerSmoothScroller(activity)
                        smoothScroller.targetPosition = 0
                        // The layout manager was set just above, so the non-null assertion holds
                        // here.
                        recyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
                        val titles = resources.getStringArray(R.array.play_timer)
                        val timerTitles = titles.asList()
                        val adapter = SleepTimerAdapter(timerTitles)
                        recyclerView.adapter = adapter
                        adapter.onItemClickListener = SleepTimerItemClickListener(popup, activity, timerTitles)
                    }
                }
            }
            R.id.tab_mode -> {
                // The chosen tab position becomes mPlayEndAction, which is fed back as the selected
                // tab the next time the popup opens.
                activity.mPlayEndAction=position
                // Shown after the value is stored.
                BaseActivity.showToast(activity,"success")
            }
            R.id.tab_decoder->{
            }
        }
    }
}
