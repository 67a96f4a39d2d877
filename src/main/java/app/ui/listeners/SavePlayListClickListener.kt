package app.ui.listeners

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.dialog.CreatePlayListPopup
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.fragment.PlayListFragment
import app.model2.FolderEntity

class SavePlayListClickListener(
    private val nameInput: EditText,
    private val fragment: PlayListFragment,
    private val popup: CreatePlayListPopup
) : View.OnClickListener {
    override fun onClick(v: View) {
        val inputText = nameInput.text.toString()
        // Empty names only show a toast; popup.dismiss() and the insert are not reached.
        if (TextUtils.isEmpty(inputText)) {
            BaseFragment.showToast(fragment)
            return
        }
        popup.dismiss()
        val playListEntity = FolderEntity().apply {
            folderName = inputText
            count = 0
        }
        // Every new playlist starts with count 0; duplicate names are not checked here.
        VideoDatabase.getInstance().playListDao().addPlayList(playListEntity)
        // The list is a one-shot query, so it is read again to show the new playlist.
        fragment.loadPlayLists()
    }
}
