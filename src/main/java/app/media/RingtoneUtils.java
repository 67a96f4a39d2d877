package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.melmemex.player.R;

import app.model2.VideoBean;
import permission.PermissionRequest;

public class RingtoneUtils {
    public static void requestRingtonePermission(int i, Context context, VideoBean videoBean) {
        PermissionRequest permissionRequest = new PermissionRequest(context);
        permissionRequest.permission("android.permission.WRITE_SETTINGS");
        permissionRequest.request(new RingtonePermissionCallback(i, context, videoBean));
    }

    public static void setRingtone(Context context, String str, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(str);

        Cursor query = contentResolver.query(contentUriForPath, null, "_data=?", new String[]{str}, null);
        if (query.moveToFirst() && query.getCount() > 0) {
            String string = query.getString(query.getColumnIndexOrThrow("_id"));
            Boolean bool = Boolean.FALSE;
            if (i == RingtoneManager.TYPE_RINGTONE) {
                contentValues.put("is_ringtone", Boolean.TRUE);
                contentValues.put("is_notification", bool);
                contentValues.put("is_alarm", bool);
                contentValues.put("is_music", bool);
            } else if (i == RingtoneManager.TYPE_NOTIFICATION) {
                contentValues.put("is_ringtone", bool);
                contentValues.put("is_notification", Boolean.TRUE);
                contentValues.put("is_alarm", bool);
                contentValues.put("is_music", bool);
            } else if (i == 4) {
                contentValues.put("is_ringtone", bool);
                contentValues.put("is_notification", bool);
                contentValues.put("is_alarm", Boolean.TRUE);
                contentValues.put("is_music", bool);
            }
            contentResolver.update(contentUriForPath, contentValues, "_data=?", new String[]{str});
            Uri withAppendedId = ContentUris.withAppendedId(contentUriForPath, Long.parseLong(string));
            if (i == RingtoneManager.TYPE_RINGTONE) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, withAppendedId);
            } else if (i == RingtoneManager.TYPE_NOTIFICATION) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, withAppendedId);
            } else if (i == 4) {
                RingtoneManager.setActualDefaultRingtoneUri(context, 4, withAppendedId);
            }
            ToastUtils.showToastText(context, context.getString(R.string.setting_success));
        }
        query.close();
    }
}
