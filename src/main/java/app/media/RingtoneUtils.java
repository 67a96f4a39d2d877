/*
 * Sets an audio file as the device's default ringtone, notification or alarm sound.
 * requestRingtonePermission asks for WRITE_SETTINGS, and on grant RingtonePermissionCallback calls
 * setRingtone. setRingtone finds the file's MediaStore row by its _data path, updates the row's
 * sound flags and passes the row's content URI to RingtoneManager.
 */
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
    public static void requestRingtonePermission(int action, Context context, VideoBean videoBean) {
        PermissionRequest permissionRequest = new PermissionRequest(context);
        permissionRequest.permission("android.permission.WRITE_SETTINGS");
        permissionRequest.request(new RingtonePermissionCallback(action, context, videoBean));
    }

    /**
     * type is compared with RingtoneManager's TYPE_RINGTONE, TYPE_NOTIFICATION and TYPE_ALARM. For
     * any other value no flag is put and no default is set, yet the success toast still shows when
     * a row matches.
     */
    public static void setRingtone(Context context, String path, int type) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // getContentUriForPath picks the internal or external audio table from the path.
        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(path);

        Cursor cursor = contentResolver.query(contentUriForPath, null, "_data=?", new String[]{path}, null);
        // When no row has this path, nothing is updated and no toast is shown.
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            // In each case exactly one of the three sound flags is set true, and is_music is
            // cleared.
            if (type == RingtoneManager.TYPE_RINGTONE) {
                contentValues.put("is_ringtone", Boolean.TRUE);
                contentValues.put("is_notification", Boolean.FALSE);
                contentValues.put("is_alarm", Boolean.FALSE);
                contentValues.put("is_music", Boolean.FALSE);
            } else if (type == RingtoneManager.TYPE_NOTIFICATION) {
                contentValues.put("is_ringtone", Boolean.FALSE);
                contentValues.put("is_notification", Boolean.TRUE);
                contentValues.put("is_alarm", Boolean.FALSE);
                contentValues.put("is_music", Boolean.FALSE);
            } else if (type == RingtoneManager.TYPE_ALARM) {
                contentValues.put("is_ringtone", Boolean.FALSE);
                contentValues.put("is_notification", Boolean.FALSE);
                contentValues.put("is_alarm", Boolean.TRUE);
                contentValues.put("is_music", Boolean.FALSE);
            }
            // The update uses the same path selection as the query, so it changes every row with
            // that _data value.
            contentResolver.update(contentUriForPath, contentValues, "_data=?", new String[]{path});
            // The row id read above is appended to the table URI; for example, _id 42 gives the
            // table URI ending in /42.
            Uri ringtoneUri = ContentUris.withAppendedId(contentUriForPath, Long.parseLong(id));
            if (type == RingtoneManager.TYPE_RINGTONE) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
            } else if (type == RingtoneManager.TYPE_NOTIFICATION) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, ringtoneUri);
            } else if (type == RingtoneManager.TYPE_ALARM) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, ringtoneUri);
            }
            ToastUtils.showToastText(context, context.getString(R.string.setting_success));
        }
        cursor.close();
    }
}
