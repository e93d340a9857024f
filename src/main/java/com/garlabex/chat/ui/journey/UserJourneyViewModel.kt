/*
 * Passes user-journey requests straight to ChatRemote and returns its LiveData. The model keeps no
 * state of its own, so each call starts a new request and callers observe the result they get
 * back.
 */
package com.garlabex.chat.ui.journey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.remote.bean.UserJourneyResponse
import com.garlabex.common.repository.MyResponse

class UserJourneyViewModel : ViewModel() {

    fun getUserJourney(): MutableLiveData<MyResponse<UserJourneyResponse>> {
        return ChatRemote.getUserJourney()
    }

    fun completeUserJourney(type: Int): MutableLiveData<MyResponse<UserJourneyResponse>> {
        return ChatRemote.completeUserJourney(type)
    }
}
