/*
 * Queries MediaStore for nine audio columns and turns each cursor row into a VideoBean built from
 * its DATA path. The beans are collected in memory, and after the cursor is closed the whole batch
 * is written with a single addVideoList call.
 */
package app.music.listeners

import android.content.ContentUris
import android.provider.MediaStore
import app.model2.VideoBean
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.music.AllSongsFragment

/**
 * Scans the device's songs (MediaStore.Audio) into the same table as the videos, as fileType 1,
 * off the main thread; the music lists observe the table and refresh by themselves.
 */
class SongLoadTask(fragment: AllSongsFragment) : Thread() {
    /**
     * Only the application context is kept, so the running thread holds no reference to the
     * fragment.
     */
    private val context = fragment.appContext.applicationContext

    override fun run() {
        val projection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM
        )
        val songs = ArrayList<VideoBean>()
        // A null cursor skips the loop, and an empty list is still written; use closes the cursor
        // even if a row throws.
        context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                val song = VideoBean(path)
                // A content URI built from the row ID: ID 57 gives the external audio URI with /57
                // appended.
                song.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString()
                song.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                song.format = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE))
                song.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                song.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                // DATE_ADDED is in seconds; createTime is kept in ms.
                song.createTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)) * 1000
                song.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                song.album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM))
                // fileType 1 separates songs from videos in the shared table.
                song.fileType = 1
                song.saveType = "0"
                // Rows with zero duration or zero size are left out.
                if (song.duration != 0L && song.size != 0L) {
                    songs.add(song)
                }
            }
        }
        // Runs once per scan, whether or not any song was found.
        VideoDatabase.getInstance().videoDao().addVideoList(songs)
    }
}
