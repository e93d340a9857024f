/*
 * Callback for a remote profile fetch. It gives the caller's LiveData to BaseCallback and also
 * saves the profile through Model.saveUserProfile, skipping a null body.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.model.Model
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.repository.MyResponse

class GetUserProfileRemoteCallback (private val requestResponse: MutableLiveData<MyResponse<UserProfile>>) : BaseCallback<UserProfile>(requestResponse) {
    override fun onSuccess(data: UserProfile?) {
        super.onSuccess(data)
        if (data != null)
            Model.saveUserProfile(data)
    }
}
