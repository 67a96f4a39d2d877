/*
 * Applies a sleep timer choice: the row position is stored as sleepTimerMode, any running timer is
 * cancelled, and rows other than 0 and 5 start a one-shot Timer whose task fires after the minutes
 * read from the row title.
 */
package app.video.listener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melmemex.player.dialog.SleepTimerPopup
import com.melmemex.player.ui.home.VideoActivity
import java.util.Timer

class SleepTimerItemClickListener(
    private val popup: SleepTimerPopup,
    private val activity: VideoActivity,
private val titles:List<String>):
        BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            popup.dismiss()
            val text=titles[position]
            activity.apply {
                sleepTimerMode=position
                // Cancelled before any new timer starts, so only the latest choice can fire; rows
                // 0 and 5 leave the old job cancelled but not replaced.
                sleepTimerJob?.cancel()
                morePopup.apply {

                    when(position){
                        0,5->setSettingChecked(3,false)
                        else->{
                            setSettingChecked(3,true)
                            // The first two characters of the title hold the minutes
                            sleepTimerJob= text?.substring(0,2)?.toLong()?.let { time->
                                Timer("", false).apply {
                                    // Runs once, after the minutes in ms: a title starting with
                                    // "30" gives 30 * 60 * 1000 = 1,800,000 ms.
                                    schedule(SleepTimerTask(activity), time * 60 * 1000)
                                }
                            }
                        }
                    }

                }
            }

        }
    }
