/*
 * Receives the conversation synced for a newly created anonymous chat and posts it as success. If
 * it is a TYPE_CONVERSATION and the current user is anonymous, it first adds a
 * newAnonymousConversation alert; a null me counts as not anonymous.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.repository.MyResponse

class CreateAnonymousChatConversationCallback (private val requestResponse: MutableLiveData<MyResponse<Conversation>>) : Repository.GetConversationCallback{
    override fun onUpdate(conversation: Conversation) {
        if (conversation.type == ConversationType.TYPE_CONVERSATION && conversation.me?.isAnonymous == true)
            Repository.addChatAlertMessage(conversation, "newAnonymousConversation")

        requestResponse.postValue(MyResponse(true, conversation))
    }
}
