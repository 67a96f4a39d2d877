/*
 * Runs a PIN screen in one of three modes taken from the "type" extra. Mode 0 checks the entered
 * PIN. Mode 1 sets a new PIN by asking for it twice. Mode 2 first checks the old PIN and then runs
 * the same twice-entry flow. Each completed entry in the split edit box, which is filled from a
 * custom on-screen keyboard, lands in onTextInputCompleted. That callback branches on mode and on
 * the firstPin, isFirstInput and pinVerified state. The PIN is stored as a plain string under
 * "key_pin" in the "settingFile" preferences.
 */
package com.melmemex.player.ui.mine

import keyboard.KeyboardUiSetter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.media.SharedIntStore
import app.mine.listeners.BackClickListener
import app.mine.listeners.PopupDismissListener
import com.jay.easykeyboard.SystemKeyboard
import com.king.view.splitedittext.SplitEditText
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.dialog.CreatePwdSuccessPopup
import com.melmemex.player.ui.base.BaseActivity
import app.model2.ThemeBean
import events.PinEvent
import org.greenrobot.eventbus.EventBus
import com.jay.easykeyboard.action.KeyBoardActionListener

class SetPwdActivity : BaseActivity() {
    /**
     * The first of the two entries of a new PIN. It is compared with secondPin, and on a match it
     * is the value that is saved.
     */
    private var firstPin: String = ""
    private var secondPin: String = ""
    /**
     * True while waiting for the first entry of a new PIN. A mismatch sets it back to true, so the
     * pair is entered again.
     */
    private var isFirstInput = true
    /**
     * 0 means verify, 1 means set, and 2 means change. The else branch of the input callback
     * handles 1 and any other value.
     */
    private var mode = 0
    private var pinVerified = false//是否已输入旧PIN（用于更换密码）

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun shouldApplyTheme(): Boolean {
        return true
    }

    override fun initData() {
        splitEditText = findViewById(R.id.splitEditText)
        /*设置边框颜色*/
        splitEditText.setInputBorderColor(SharedIntStore.value)
        mKeyboard = findViewById(R.id.mKeyboard)
        /*设定输入框*/
        mKeyboard.setEditText(splitEditText)
        mKeyboard.setOnKeyboardActionListener(KeyboardListener())
        mKeyboard.setKeyboardUI(KeyboardUiSetter(this))
        splitEditText.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputCompleted(text: String) {
                when (mode) {
                    0 -> { // 验证PIN
                        // On a match, a PinEvent is posted for subscribers such as MineFragment,
                        // which opens the private folder, and the screen then closes.
                        if (App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE)
                                .getString("key_pin", "").equals(text)
                        ) {
                            showToast(this@SetPwdActivity, getString(R.string.pin_success))
                            val event = PinEvent()
                            EventBus.getDefault().post(event)
                            finish()
                        } else {
                            showToast(this@SetPwdActivity, getString(R.string.pin_error))
                            // Clearing the box lets the user retry right away, with no limit on
                            // attempts.
                            splitEditText.setText("")
                        }
                    }
                    2 -> { // 更换密码
                        if (!pinVerified) {// 第一步：验证旧PIN
                            val isValid = App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE)
                                .getString("key_pin", "").equals(text)
                            // The box is cleared in both outcomes so the next entry starts empty.
                            // The return below stops this entry from also counting as the first
                            // entry of the new PIN.
                            splitEditText.setText("")
                            if (!isValid) {
                                showToast(this@SetPwdActivity, getString(R.string.pin_error))
                            } else {
                                showToast(this@SetPwdActivity, getString(R.string.pin_success))
                                pinVerified = true
                                // Switches the title and tip to the set-password texts while mode
                                // stays 2, so saveAndShowSuccess later takes the change branch.
                                updateTitle(1) //显示设置新密码的标题和提示
                            }
                            return
                        }
                        // 第二步：设置新密码（复用模式1的逻辑）
                        if (isFirstInput) {
                            firstPin = text
                            // tips[3] is the text shown while waiting for the confirming entry.
                            // tips[1] restores the first-entry prompt after a mismatch.
                            findViewById<TextView>(R.id.tv_tips).text = tips[3]
                            splitEditText.setText("")
                            isFirstInput = false
                        } else { //第二次输入
                            secondPin = text
                            if (firstPin != secondPin) {
                                showToast(this@SetPwdActivity, getString(R.string.two_pwd_error))
                                splitEditText.setText("")
                                // pinVerified stays true, so after a mismatch only the new PIN is
                                // asked for again, not the old one.
                                isFirstInput = true
                                findViewById<TextView>(R.id.tv_tips).text = tips[1]
                            } else { //两次输入的密码一致,保存展示
                                saveAndShowSuccess(firstPin)
                            }
                        }
                    }
                    else -> { // 模式1是 设定密码
                        if (isFirstInput) {
                            isFirstInput = false //记录第一次输入密码
                            firstPin = text
                            findViewById<TextView>(R.id.tv_tips).text = tips[3]
                            splitEditText.setText("")
                        } else { //第二次输入
                            secondPin = text
                            if (firstPin != secondPin) {
                                showToast(this@SetPwdActivity, getString(R.string.two_pwd_error))
                                splitEditText.setText("")
                                isFirstInput = true
                                findViewById<TextView>(R.id.tv_tips).text = tips[1] //重新开始输入密码
                            } else { //两次输入的密码一致
                                saveAndShowSuccess(firstPin)
                            }
                        }
                    }
                }
            }

            override fun onTextInputChanged(text: String, length: Int) {
            }
        })
    }

    /**保存密码并显示成功提示*/
    private fun saveAndShowSuccess(pin: String) {
        // commit writes synchronously, so the new PIN is stored before the popup appears or the
        // activity finishes.
        val sp = App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString("key_pin", pin)
        editor.commit()

        // Only modes 1 and 2 get a follow-up. For any other mode value the PIN is saved with no
        // feedback.
        when (mode) {
            1 -> { // 创建密码成功
                val successPopup = CreatePwdSuccessPopup(appContext)
                successPopup.showPopupWindow()
                val tvCommit = successPopup.findView(R.id.tv_commit) as TextView
                val tvPin = successPopup.findView(R.id.tv_pin) as TextView
                // firstPin equals pin here, because this method is only called once both entries
                // match.
                tvPin.text = firstPin
                tvCommit.setOnClickListener(PopupDismissListener(successPopup, this))
            }
            2 -> { // 更换密码成功
                showToast(this, getString(R.string.change_pwd_success))
                finish()
            }
        }
    }

    override fun handleExtras(bundle: Bundle?) {
        tips = resources.getStringArray(R.array.set_pwd)
        // Bundle.getInt returns 0 when "type" is absent, which selects verify mode. A null bundle
        // throws because of the !! operator.
        mode = bundle?.getInt("type")!!
        /*未设置过密码时，更换密码改为设置密码*/
        if (TextUtils.isEmpty(
                App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE)
                    .getString("key_pin", "")
            ) && mode == 2
        ) {
            mode = 1
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        // tips and mode are set above and read by the input callback and updateTitle, so this
        // setup has to happen before any entry arrives.
        updateTitle(mode)
    }

    private fun updateTitle(mode: Int) {
        // tips is indexed by the mode value, so R.array.set_pwd needs entries 0 to 2 for the
        // titles and entry 3 for the confirming prompt.
        findViewById<TextView>(R.id.tv_tips).text = tips[mode]
        when (mode) {
            0 -> {
                findViewById<TextView>(R.id.tv_title).text = getString(R.string.validate_pin)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_title).text = getString(R.string.set_password)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_title).text = getString(R.string.input_password)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_pwd
    }

    override fun onThemeChanged(themeBean: ThemeBean) {
    }

    private lateinit var mKeyboard: SystemKeyboard
    private lateinit var splitEditText: SplitEditText
    private lateinit var tips: Array<String>

    /**
     * Every callback is empty. Completed entries are handled through the SplitEditText listener
     * instead.
     */
    private class KeyboardListener : KeyBoardActionListener {
        override fun onClear() {
        }

        override fun onTextChange(editable: Editable) {
        }

        override fun onClearAll() {
        }

        override fun onComplete() {
        }

    }
}
