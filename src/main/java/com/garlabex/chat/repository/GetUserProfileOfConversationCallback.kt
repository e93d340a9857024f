/*
 * Success and failure both go to the caller's LiveData. That LiveData is typed Any so it can carry
 * either the UserProfile or the ErrorBody. The LiveData is not passed to BaseCallback.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import kotlin.jvm.internal.Ref

/**
 * Adds the fetched profile to the conversation and posts the result to the caller's LiveData.
 */
class GetUserProfileOfConversationCallback(private val conversation: Conversation, private val response: MutableLiveData<MyResponse<Any>>) : BaseCallback<UserProfile>() {
    override fun onSuccess(data: UserProfile?) {
        super.onSuccess(data)
        conversation.participantList.add(data)
        // The count is bumped by hand to stay in step with participantList, and the conversation
        // is saved before the result is posted.
        conversation.participantCount++
        Repository.saveConversation(conversation)
        response.postValue(MyResponse(true, data))
    }

    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
        super.onFailed(code, errorBody)
        // A failure carries the ErrorBody as the response data.
        response.postValue(MyResponse(false, errorBody))
    }
}
