/*
 * Guards a secret video list behind a drawn pattern stored under "password" in App.preferences.
 * onCreate picks create mode when that value is empty and verify mode otherwise. LocusPassWordView
 * reports each finished drawing to onComplete, which branches on type. Verify compares with the
 * stored pattern and opens the list. Create takes two drawings and lets the confirm button save
 * the second. Modify, entered through resetClick, checks the old pattern before switching to
 * create.
 */
package com.melmemex.player.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melmemex.player.App;
import com.melmemex.player.R;
import com.melmemex.player.ui.VideoListActivity;
import com.melmemex.player.util.SPCommon;

public class SetPasswordActivity extends Activity implements View.OnClickListener, LocusPassWordView.OnCompleteListener {

    /**
     * These three values only select the branch taken in onComplete; they are static but not
     * final.
     */
    public static int TYPE_CREATE_PASSWORD = 1;
    public static int TYPE_VERIFY_PASSWORD = 2;
    public static int TYPE_MODIFY_PASSWORD = 3;

    private TextView mExplainTv;
    private LocusPassWordView mPwdView;
    private Button mRepaintBtn, mConfirmBtn;
    /**
     * True when the next drawing in create mode counts as the first one; firstChoose clears it,
     * while secondChoose and initChoose set it back.
     */
    private boolean isFirst;
    /**
     * Holds the second drawing for confirm to save; initChoose resets it to an empty string.
     */
    private String againPassword;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpassword_layout);
        initViews();
        String password = getPassword();
        // In verify mode the explain text keeps whatever the layout sets.
        if (TextUtils.isEmpty(password)) {
            type = TYPE_CREATE_PASSWORD;
            mExplainTv.setText(R.string.draw_pattern_title_create);
        } else {
            type = TYPE_VERIFY_PASSWORD;
        }
    }

    private void initViews() {
        mExplainTv = findViewById(R.id.tv_explain);
        mRepaintBtn = findViewById(R.id.btn_repaint);
        mConfirmBtn = findViewById(R.id.btn_confirm);
        mPwdView = findViewById(R.id.mPassWordView2);

        mRepaintBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mPwdView.setOnCompleteListener(this);

        // Runs last because it touches the buttons and pattern view found above; both buttons
        // start hidden.
        initChoose();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;

            case R.id.btn_repaint:
                repaint();
                break;
        }
    }

    private void repaint() {
        mPwdView.clearPassword(0);
        // Going through initChoose drops any first drawing, so the two-step create starts over.
        initChoose();
    }

    private void confirm() {
        // The confirm button is enabled only by secondChoose, so at that point this holds the
        // second drawing.
        savePassword(againPassword);
        SPCommon.showToast(this, R.string.draw_pattern_remember);
        startSecretSpace();
        finish();
    }

    public void toolBackClick(View v) {
        finish();
    }

    public void resetClick(View v) {
        // After this, the next drawing is checked against the stored pattern before a new one can
        // be made.
        type = TYPE_MODIFY_PASSWORD;
        repaint();
        mExplainTv.setText(R.string.draw_pattern_modify_orig);
    }

    @Override
    public void onComplete(String password) {
        if (type == TYPE_MODIFY_PASSWORD) {
            mExplainTv.setText(R.string.draw_pattern_modify_orig);
            // Resets the view whether or not the check passes. Example: stored "0124" and drawn
            // "0124" switches to create mode, while drawn "012" shows the error and stays in
            // modify mode.
            repaint();
            if (getPassword().equals(password)) {
                type = TYPE_CREATE_PASSWORD;
                mExplainTv.setText(R.string.draw_pattern_title_create);
                repaint();
            } else {
                mExplainTv.setText(R.string.draw_pattern_modify_orig_error);
            }
        } else if (type == TYPE_VERIFY_PASSWORD) {
            if (password.equals(getPassword())) {
                startSecretSpace();
                finish();
            } else {
                mExplainTv.setText(R.string.draw_pattern_title_wrong);
                // Type stays verify, so the user can simply draw again.
                mPwdView.clearPassword();
            }
        } else {
            // A third drawing counts as a first again, because secondChoose sets isFirst back to
            // true.
            if (isFirst) {
                firstChoose(password);
            } else {
                secondChoose(password);
            }
        }
    }

    @Override
    public void onPrompt(String prompt) {
        mExplainTv.setText(prompt);
    }

    private void initChoose() {
        isFirst = true;
        againPassword = "";
        mPwdView.setFirstPassword("");
        mRepaintBtn.setVisibility(View.GONE);
        mConfirmBtn.setVisibility(View.GONE);
    }

    private void firstChoose(String firstPassword) {
        isFirst = false;
        mPwdView.setFirstPassword(firstPassword);
        mPwdView.clearPassword(0);

        mRepaintBtn.setEnabled(true);
        // Confirm stays disabled until a second drawing arrives.
        mConfirmBtn.setEnabled(false);

        mRepaintBtn.setVisibility(View.VISIBLE);
        mConfirmBtn.setVisibility(View.VISIBLE);
    }

    private void secondChoose(String secondPassword) {
        isFirst = true;
        againPassword = secondPassword;

        mRepaintBtn.setEnabled(true);
        mConfirmBtn.setEnabled(true);
    }

    private String getPassword() {
        // The empty default is what onCreate tests to choose create mode.
        return App.preferences.getString("password", "");
    }

    private void savePassword(String password) {
        // commit writes synchronously, so the value is stored before the list activity starts.
        App.preferences.edit().putString("password", password).commit();
    }

    private void startSecretSpace() {
        Intent intent = new Intent(this, VideoListActivity.class);
        // The true "secret" extra asks the list for the hidden space; callers finish right after,
        // so Back does not return here.
        intent.putExtra("secret", true);
        startActivityForResult(intent, 1);
    }

}
