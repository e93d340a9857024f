package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.repository.MyResponse

/**
 * Callback for the feedback request that only gives the caller's LiveData to BaseCallback.
 */
class FeedbackCallback(private val requestResponse: MutableLiveData<MyResponse<Void>>) : BaseCallback<Void>(requestResponse)
