/*
 * Shared LiveData that carries ScreenRecordTask recording states to observers.
 */
package com.garlabex.supermario.recorder

import androidx.lifecycle.MutableLiveData

object RecordManager {

    var screenRecordLive = MutableLiveData<ScreenRecordTask>()
}
