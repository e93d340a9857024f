/*
 * Runs once the conversation for an incoming message is available. It saves the message into that
 * conversation, adds at most one alert, and posts the conversation as success.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.Model
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog

class GetConversationAfterNewMessageCallback(private val message: ChatMessage, private val requestResponse: MutableLiveData<MyResponse<Conversation>>) : Repository.GetConversationCallback{
    override fun onUpdate(conversation: Conversation) {
        Model.saveChatMessage(message, conversation)

        if (conversation.isWebConversation) {
            // The alert is dated 1000 before the message, so a message at 5000 gets an alert at
            // 4000. A web conversation takes precedence over the anonymous check, so only one
            // alert is ever added.
            Repository.addChatAlertMessage(conversation, "conversationFromWeb", message.createdAt - 1000)
        }
        else if (conversation.type == ConversationType.TYPE_CONVERSATION && conversation.me?.isAnonymous == true ) {
            Repository.addChatAlertMessage(conversation, "newAnonymousConversation", message.createdAt - 1000)
        }

        Xlog.d("hxy", "7:conversation = [$conversation]")

        requestResponse.postValue(MyResponse(true, conversation))
    }
}
