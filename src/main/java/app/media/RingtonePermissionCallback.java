/*
 * Receives the result of the WRITE_SETTINGS request made in RingtoneUtils. On grant it sets the
 * item's file as a ringtone, alarm or notification sound chosen by action. On denial it shows a
 * failure toast.
 */
package app.media;

import android.content.Context;
import android.media.RingtoneManager;

import androidx.annotation.NonNull;

import com.melmemex.player.R;

import java.util.ArrayList;

import app.model2.VideoBean;
import permission.PermissionCallback;

public final class RingtonePermissionCallback implements PermissionCallback {
    public final int action;
    public final Context context;
    public final VideoBean item;

    public RingtonePermissionCallback(int action, Context context, VideoBean videoBean) {
        this.action = action;
        this.context = context;
        this.item = videoBean;
    }

    @Override
    public final void onGranted(@NonNull ArrayList<String> permissions, boolean allGranted) {
        // An action of 1 maps to TYPE_RINGTONE, 2 to TYPE_ALARM and 3 to TYPE_NOTIFICATION. Any
        // other value does nothing, and allGranted is not consulted.
        if (action != 1) {
            if (action == 2) {
                RingtoneUtils.setRingtone(context, item.url, RingtoneManager.TYPE_ALARM);
            } else if (action == 3) {
                RingtoneUtils.setRingtone(context, item.url, RingtoneManager.TYPE_NOTIFICATION);
            }
        } else {
            RingtoneUtils.setRingtone(context, item.url, RingtoneManager.TYPE_RINGTONE);
        }
    }

    @Override
    public final void onDenied(@NonNull ArrayList<String> permissions, boolean permanentlyDenied) {
        ToastUtils.showToastText(context, context.getString(R.string.setting_fail));
    }
}
