package app.music.listeners

import androidx.lifecycle.Observer
import com.melmemex.player.ui.music.MusicArtistFragment
import kotlin.jvm.functions.Function1

class FunctionObserver(handler: ArtistListChangeHandler) : Observer<Any?> {
    val callback: Function1<Any?, Any?> = handler

    override fun onChanged(s: Any?) {
        val i = MusicArtistFragment.DEFAULT_INDEX
        // Each observed value is passed on unchanged, and the handler casts it to a list.
        callback.invoke(s)
    }
}
