/*
 * Declares the callback for the create-question request. It only gives the caller's LiveData to
 * BaseCallback and overrides nothing.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.repository.MyResponse
import com.garlabex.question.CreatePostQuestionResponse

class CreateQuestionCallback(private val requestResponse: MutableLiveData<MyResponse<CreatePostQuestionResponse>>) : BaseCallback<CreatePostQuestionResponse>(requestResponse)
