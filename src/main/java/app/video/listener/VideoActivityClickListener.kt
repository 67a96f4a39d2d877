/*
 * Handles taps on the video screen's head, share, playlist and more buttons. The head button
 * toggles the background view and starts the cover rotation when it appears; the playlist button
 * opens a popup listing mVideoList with the current entry marked and scrolled into view. The more
 * button builds a SettingsPopup, stores it in activity.morePopup so other listeners can update its
 * check marks, and fills it with the current brightness, volume and play-end mode. It then wires
 * the popup's rows, seek bars and tab strips to their listeners, with MorePopupClickListener
 * handling item taps.
 */
package app.video.listener

import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crypto.RangeMapper
import logging.Logger
import app.model2.ModeBean
import com.melmemex.player.R
import com.melmemex.player.adapter.ModeAdapter
import com.melmemex.player.adapter.ModeCheckAdapter
import com.melmemex.player.adapter.VideoPlayListAdapter
import com.melmemex.player.dialog.VideoPlayListPopup
import com.melmemex.player.ui.home.VideoActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import player.settings.BrightnessSeekListener
import player.settings.DecoderTitleAdapter
import player.settings.PlayModeAdapter
import player.settings.SettingItemClickListener
import player.settings.SettingsPopup
import player.settings.TopItemClickListener
import player.settings.VolumeSeekListener
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

class VideoActivityClickListener(private val activity: VideoActivity) : View.OnClickListener  {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_head -> activity.apply {
                bgView.apply {
                    // Flips between GONE and VISIBLE; INVISIBLE is treated like VISIBLE and
                    // becomes GONE.
                    visibility = when (visibility) {
                        View.GONE -> View.VISIBLE
                        else -> View.GONE
                    }
                    // The rotation restarts on each show and is not touched on hide.
                    if (visibility == View.VISIBLE) {
                        coverImage.startAnimation(rotateAnimation)
                    }
                }
            }
            R.id.iv_share -> activity.shareCurrent()
            R.id.iv_play_list -> activity.apply {
                VideoPlayListPopup(activity).apply {
                    showPopupWindow()
                    val recyclerView = findView<RecyclerView>(R.id.recycler_view)
                    recyclerView.layoutManager = LinearLayoutManager(activity.appContext)
                    // The adapter gets mCurPlayIndex to mark the playing row; a tap goes through
                    // PlayListItemClickListener, which dismisses this popup.
                    val adapter = VideoPlayListAdapter(mCurPlayIndex, mVideoList)
                    recyclerView.setAdapter(adapter)
                    recyclerView.scrollToPosition(mCurPlayIndex)
                    adapter.onItemClickListener = PlayListItemClickListener(this, activity)
                }
            }
            R.id.iv_more -> {
                // Android reports a negative value here when the window has no brightness
                // override; the progress below falls back to 45 for any scaled result at or below
                // zero.
                val screenBrightness = activity.window.attributes.screenBrightness
                val controller = activity.mController
                val streamVolume = controller.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVol = 100.0
                val minVol = 15.0
                val minProgress = RangeMapper.mapRange(maxVol, minVol)
                val settingsPopup = SettingsPopup()
                // Replaced on each opening, so the A-B, night, mirror and sleep timer branches
                // call setSettingChecked on the popup currently shown.
                activity.morePopup = settingsPopup
                val brightness = RangeMapper.scaleTo(screenBrightness.toDouble(), 100.0).toInt()
                val vol = RangeMapper.scaleTo(minProgress, streamVolume.toDouble()).toInt()
                val mode = activity.mPlayEndAction
                val listener = MorePopupClickListener(activity)
                val settingList = activity.settingItems
                // These fields must be set before the adapters below are built, because
                // DecoderTitleAdapter, PlayModeAdapter and the item-click listeners read them from
                // settingsPopup.
                settingsPopup.context = activity
                settingsPopup.mode = mode
                settingsPopup.settingList = settingList
                settingsPopup.onItemClickListener = listener

                // Build and show the bottom "more" popup
                val quickPopup = QuickPopupBuilder.with(activity)
                    .contentView(R.layout.dialog_video_more)
                    .config(QuickPopupConfig().gravity(Gravity.BOTTOM))
                    .show()
                // The view lookups below all go through settingsPopup.popup, so it must be
                // assigned before them.
                settingsPopup.popup = quickPopup

                val recTop = settingsPopup.popup.findViewById<RecyclerView>(R.id.rec_top)
                val brightnessBar = settingsPopup.popup.findViewById<SeekBar>(R.id.eb_brightness)
                val volumeBar = settingsPopup.popup.findViewById<SeekBar>(R.id.eb_volume)
                volumeBar.progress = vol
                brightnessBar.progress = if (brightness <= 0) 45 else brightness
                // Order matters: MorePopupClickListener acts on rec_top by position, so index 0
                // converts to MP3, 1 flips saveType, 2 shares and 3 shows details.
                val topItems = mutableListOf(
                    ModeBean(activity.getString(R.string.audio_track), R.mipmap.ic_mode_top1),
                    ModeBean(activity.getString(R.string.favorite), R.mipmap.ic_mode_top3),
                    ModeBean(activity.getString(R.string.share), R.mipmap.ic_mode_top5),
                    ModeBean(activity.getString(R.string.info), R.mipmap.ic_mode_top6)
                )
                val topAdapter = ModeAdapter(topItems)
                topAdapter.bindToRecyclerView(recTop)
                volumeBar.setOnSeekBarChangeListener(VolumeSeekListener(activity))
                brightnessBar.setOnSeekBarChangeListener(BrightnessSeekListener(activity))
                topAdapter.onItemClickListener = TopItemClickListener(settingsPopup, recTop)

                val recSetting = settingsPopup.popup.findViewById<RecyclerView>(R.id.rec_setting)
                Logger.log(settingList.toString())
                // settingList comes from activity.settingItems, whose order must match indices 0
                // to 3 used by MorePopupClickListener and setSettingChecked.
                val settingAdapter = ModeCheckAdapter(settingList)
                settingAdapter.bindToRecyclerView(recSetting)
                settingAdapter.onItemClickListener = SettingItemClickListener(settingsPopup, recSetting)

                val tabDecoder: MagicIndicator = settingsPopup.popup.findViewById(R.id.tab_decoder)
                val decoderNavigator = CommonNavigator(settingsPopup.context)
                decoderNavigator.setAdapter(DecoderTitleAdapter(settingsPopup, tabDecoder))
                // Adjust mode spreads the tabs evenly across the indicator width.
                decoderNavigator.setAdjustMode(true)
                tabDecoder.setNavigator(decoderNavigator)

                val tabMode: MagicIndicator = settingsPopup.popup.findViewById(R.id.tab_mode)
                val modeNavigator = CommonNavigator(settingsPopup.context)
                modeNavigator.setAdapter(PlayModeAdapter(settingsPopup, tabMode))
                modeNavigator.setAdjustMode(true)
                tabMode.setNavigator(modeNavigator)
                // settingsPopup.mode holds activity.mPlayEndAction, the same field a tab_mode click
                // writes.
                tabMode.onPageSelected(settingsPopup.mode)
            }
        }
    }
}
