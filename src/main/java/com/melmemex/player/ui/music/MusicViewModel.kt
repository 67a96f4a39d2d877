/*
 * Holds a LiveData string that starts with a fixed text; textData exposes the same MutableLiveData
 * object.
 */
package com.melmemex.player.ui.music

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MusicViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val textData = _text
}
