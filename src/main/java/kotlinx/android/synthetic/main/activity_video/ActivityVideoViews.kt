// Hand-written stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic):
// same package and property name, so `import kotlinx.android.synthetic.main.activity_video.mVideoView`
// compiles unchanged.
package kotlinx.android.synthetic.main.activity_video

import android.app.Activity
import com.melmemex.player.R
import xyz.doikki.videoplayer.player.VideoView

val Activity.mVideoView: VideoView get() = findViewById(R.id.mVideoView)
