/*
 * Creates a playlist from the typed name. An empty name shows a toast and leaves the popup open.
 * Otherwise the popup closes, a FolderEntity with count 1 is stored through the playlist DAO, and
 * the fragment reloads its list.
 */
package app.music.listeners

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.model2.FolderEntity
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.dialog.CreatePlayListPopup
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.music.MusicPlayListFragment

class CreatePlayListClickListener(
    val editText: EditText,
    val playListFragment: MusicPlayListFragment,
    val popup: CreatePlayListPopup
) : View.OnClickListener {
    override fun onClick(view: View) {
        val name: String = editText.getText().toString()
        if (TextUtils.isEmpty(name)) {
            BaseFragment.showToast(playListFragment)
        } else {
            popup.dismiss()
            val playList = FolderEntity()
            playList.folderName = name
            playList.count = 1
            VideoDatabase.getInstance().playListDao().addPlayList(playList)
            // The reload comes after the insert so that the new playlist can appear.
            playListFragment.loadMusicList()
        }
    }
}
