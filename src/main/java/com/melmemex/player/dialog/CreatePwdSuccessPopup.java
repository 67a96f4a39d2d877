/*
 * Shows the popup_create_pwd_success layout as a BasePopup, with no further setup.
 */
package com.melmemex.player.dialog;

import android.content.Context;

import com.melmemex.player.R;

public class CreatePwdSuccessPopup extends BasePopup {

    public CreatePwdSuccessPopup(Context context) {
        super(context, R.layout.popup_create_pwd_success);
    }
}
