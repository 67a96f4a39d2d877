package listener

import android.view.View
import app.model2.VideoBean
import com.melmemex.player.App
import com.melmemex.player.adapter.ConverterAdapter
import com.melmemex.player.ui.music.SongActivity

/** Play button of a converted file's row: plays the converted list from that file. */
class ConverterPlayClickListener(private val video: VideoBean, private val adapter: ConverterAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        App.filteredVideoList = adapter.mData as List<VideoBean>
        SongActivity.Launcher.start(adapter.mContext, adapter.mData.indexOf(video), false)
    }
}
