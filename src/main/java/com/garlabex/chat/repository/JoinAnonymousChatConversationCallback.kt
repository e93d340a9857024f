/*
 * Completes a join once the conversation has been synced. It adds an alert if needed, saves the
 * join reply's messages into the conversation, and posts it as success.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.JoinAnonymouseReponse
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.repository.MyResponse

class JoinAnonymousChatConversationCallback (private val data: JoinAnonymouseReponse, private val requestResponse: MutableLiveData<MyResponse<Conversation>>) : Repository.GetConversationCallback {
    override fun onUpdate(conversation: Conversation) {
        // The isNotEmpty check keeps messages[0] from throwing on an empty list. The alert is
        // dated one before the first message, so createdAt 5000 gives 4999.
        if (data.messages.isNotEmpty() && conversation.type == ConversationType.TYPE_CONVERSATION)
            Repository.addChatAlertMessage(conversation,
                "newAnonymousConversation", data.messages[0].createdAt - 1)
        Model.saveChatMessageList(data.messages, conversation)
        requestResponse.postValue(MyResponse(true, conversation))
    }
}
