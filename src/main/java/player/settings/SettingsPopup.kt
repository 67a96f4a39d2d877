/*
 * Holds the state shared by the settings popup's adapters and click listeners: the popup to
 * dismiss, the listener to notify, the mode list whose selected flags can be toggled, and the
 * lists of play-mode icons and decoder names. Each lateinit field must be assigned before anything
 * reads it, otherwise the read throws UninitializedPropertyAccessException.
 */
package player.settings

import android.app.Activity
import android.view.View
import app.model2.ModeBean
import com.melmemex.player.R
import razerdp.widget.QuickPopup
import logging.Logger

class SettingsPopup {
    lateinit var context: Activity

    lateinit var popup: QuickPopup

    lateinit var settingList: List<ModeBean>

    var mode: Int = 0

    lateinit var onItemClickListener: SettingsPopup.OnItemClickListener

    var playModeIcons: List<Int>
    var decoderNames: List<String>

    init {
        // Four icon resources; PlayModeAdapter builds one tab for each.
        playModeIcons = mutableListOf(
            R.mipmap.ic_play_mode1, R.mipmap.ic_play_mode2, R.mipmap.ic_play_mode3,
            R.mipmap.ic_play_mode4
        )
        decoderNames = mutableListOf("HW Decoder", "SW Decoder"
        )
    }

    fun setSettingChecked(modePosition: Int, selected: Boolean) {
        // modePosition must be a valid index into settingList, otherwise this throws
        // IndexOutOfBoundsException.
        settingList[modePosition].selected = selected
        Logger.log(settingList.toString())
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
