/*
 * Holds one LiveData string, preset to fixed text, which HomeFragment observes.
 */
package com.melmemex.player.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@Suppress("unused")
class HomeViewModel : ViewModel() {
    val textLiveData = MutableLiveData<String>().apply { value = "This is dashboard Fragment" }
}
