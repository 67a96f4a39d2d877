/*
 * Holds one LiveData header string, set once at construction, which MineFragment observes.
 */
package com.melmemex.player.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MineViewModel : ViewModel() {
    val headerText: MutableLiveData<String> = MutableLiveData()

    init {
        headerText.value="This is dashboard Fragment"
    }

   }
