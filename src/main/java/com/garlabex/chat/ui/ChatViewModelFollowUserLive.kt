/*
 * Function object returning a new empty MutableLiveData of UserProfile each time it is invoked.
 */
package com.garlabex.chat.ui

import androidx.lifecycle.MutableLiveData

import com.garlabex.common.db.chat.UserProfile

internal object ChatViewModelFollowUserLive : () -> MutableLiveData<UserProfile> {
    override fun invoke(): MutableLiveData<UserProfile> {
        return MutableLiveData<UserProfile>()
    }

}
