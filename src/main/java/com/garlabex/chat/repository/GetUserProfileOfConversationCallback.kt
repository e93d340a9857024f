package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import kotlin.jvm.internal.Ref

/**
 * ObjectRef lets the caller swap the LiveData; element is read when posting, so results reach the
 * current one.
 */
class GetUserProfileOfConversationCallback(private val conversation: Conversation, private val response: Ref.ObjectRef<MutableLiveData<MyResponse<Any>>>) : BaseCallback<UserProfile>() {
    override fun onSuccess(data: UserProfile?) {
        super.onSuccess(data)
        conversation.participantList.add(data)
        // Count is kept in step with the list by hand; a null profile is still added and counted.
        conversation.participantCount++
        Repository.saveConversation(conversation)
        response.element.postValue(MyResponse(true, data))
    }

    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
        super.onFailed(code, errorBody)
        // On failure errorBody is posted as the response data.
        response.element.postValue(MyResponse(false, errorBody))
    }
}
