/*
 * Fills the local video table from the device MediaStore and turns a chosen video into an MP3 in
 * the app cache directory. convertToMp3 either reuses an existing output file or builds an ffmpeg
 * command, shows a progress dialog and runs a ConversionTask. The result code comes back through
 * ConversionResultCallback to a local callback, which clears the dialog and, on success, records
 * the file with saveConverter and opens the converter screen. The static progressDialog field is
 * the state shared by the callback's methods.
 */
package app.media;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.crypto.CommonUtils;

import com.melmemex.player.R;
import com.melmemex.player.db.VideoDatabase;
import com.melmemex.player.ui.music.Mp3ConverterActivity;

import java.io.File;
import java.util.ArrayList;

import app.model2.VideoBean;
import callback.ConversionCallback;
import ffmpeg.ConversionTask;
import ffmpeg.IdGenerator;
import logging.Logger;

public class Mp3Converter {

    public static ProgressDialog progressDialog;

    /**
     * Records a finished MP3 as a converter entry with fileType 2. It copies the source's album
     * and format, keeps the source URL in extend and sets createTime to the current time in ms.
     */
    public static void saveConverter(VideoBean item, String fileName, String destPath) {
        VideoBean videoBean = new VideoBean(destPath);
        videoBean.fileType = 2;
        videoBean.title = fileName;
        videoBean.album = item.album;
        videoBean.format = item.format;
        videoBean.extend = item.url;
        videoBean.createTime = System.currentTimeMillis();
        VideoDatabase.getInstance().videoDao().addConverter(videoBean);
    }

    @SuppressLint("Range")
    public static void scanVideos(Context context) {
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media._ID,
                "resolution"
        };

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        ArrayList<VideoBean> videoList = new ArrayList<>();
        // With no cursor the loop is skipped, and an empty list is still passed to addVideoList
        // below.
        if (cursor != null) try {
            // The _ID index is looked up once, before the loop; the other column indexes are
            // looked up again on each row.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long videoId = cursor.getLong(columnIndex);
                Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                // DURATION is read as an int and widened to long.
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // DATE_ADDED is in seconds; createTime is kept in ms, as for converted files.
                long createTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) * 1000;
                String resolution = cursor.getString(cursor.getColumnIndex("resolution"));

                VideoBean videoBean = new VideoBean(path);
                // Example: /storage/emulated/0/Movies/a.mp4 splits into parts ending in Movies and
                // a.mp4, so the album is Movies. A bare a.mp4 gives one part and keeps Picture.
                String[] units = path.split(File.separator);
                String folder = "Picture";
                // The folder that holds the file, at any depth.
                if (units.length >= 2) {
                    folder = units[units.length - 2];
                }

                Logger.log("path: " + path);
                Logger.log("folder: " + folder);

                videoBean.uri = videoUri.toString();
                videoBean.title = displayName;
                videoBean.size = size;
                videoBean.format = mimeType;
                videoBean.resolution = resolution;
                videoBean.createTime = createTime;
                videoBean.duration = duration;
                videoBean.album = folder;
                // Scanned rows get fileType 0 and saveType "0", while saveConverter uses fileType
                // 2 for converted files.
                videoBean.fileType = 0;
                videoBean.saveType = "0";
                // Rows whose duration or size is zero are left out.
                if (duration != 0 && size != 0) {
                    videoList.add(videoBean);
                }
            }
        } finally {
            cursor.close();
        }
        // The whole batch is written in one call, after the cursor has been closed.
        VideoDatabase.getInstance().videoDao().addVideoList(videoList);
    }

    /**
     * The output is the name FileUtils.getFileName gives for item.title, plus .mp3, in the cache
     * directory. If that file already exists, no ffmpeg runs: the method shows a toast, records
     * the file through saveConverter and opens the converter screen.
     */
    public static void convertToMp3(final Context context, final VideoBean item) {
        final String fileName = FileUtils.getFileName(item.title) + ".mp3";
        final String destPath = CommonUtils.getCacheDirPath() + "/";
        String path = destPath + fileName;
        File file = new File(path);
        if (file.exists()) {
            ToastUtils.showToastText(context, context.getResources().getString(R.string.already_converted));
            Mp3Converter.saveConverter(item, fileName, path);
            context.startActivity(new Intent(context, Mp3ConverterActivity.class));
            return;
        }

        String inputPath = item.url;
        // ConversionResultCallback calls these methods once the task ends. onSuccess receives the
        // same path used as the ffmpeg output, so the saved entry points at the new file.
        final class Mp3ConversionCallback implements ConversionCallback {
            @Override
            public void onFailure() {
                // The static field is read directly, so this relies on showProgress having set it
                // before the task started.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                ToastUtils.showToastText(context, "转换失败");
            }

            @Override
            public void onSuccess(String outputPath) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                ToastUtils.showToast(context, context.getResources().getString(R.string.trimmed_done));
                saveConverter(item, fileName, outputPath);
                context.startActivity(new Intent(context, Mp3ConverterActivity.class));
            }

            // Shows the progress dialog while the conversion runs; each conversion makes its own
            // on this screen, as the end of the last one cleared the field.
            public void showProgress() {
                String tipString = context.getResources().getString(R.string.transformation);
                // ProgressDialog.show already displays a new dialog. The setMessage and show calls
                // after it also cover a dialog still held in the field.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(context, "", tipString);
                }
                progressDialog.setMessage(tipString);
                progressDialog.show();
            }

            @Override
            public void onCancel() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }
        final Mp3ConversionCallback callback = new Mp3ConversionCallback();
        // Quoted, so a path with spaces stays one argument.
        String command = "-i \"" + inputPath + "\" -f mp3 -vn \"" + path + "\"";
        // The dialog is shown before the task is built and run, so it is set by the time any
        // callback method reads it.
        callback.showProgress();
        ConversionResultCallback resultCallback = new ConversionResultCallback(callback, path);
        // Each task gets a fresh id from the shared IdGenerator counter.
        long id = IdGenerator.counter.incrementAndGet();
        ConversionTask task = new ConversionTask(id, command, resultCallback);
        // The pool executor lets several conversions run in parallel instead of one after another
        // on AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

}
