package app.video.listener

import androidx.lifecycle.Observer

/**
 * Observer of HomeViewModel.textLiveData; the home screen shows no such text, so it does nothing.
 */
class TextChangeObserver : Observer<String> {
    override fun onChanged(value: String) {}
}
