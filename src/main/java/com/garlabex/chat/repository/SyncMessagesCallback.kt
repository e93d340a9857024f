/*
 * Processes a message sync reply: each returned message not yet known to Model goes to
 * Repository.onNewMessage. Then the last message of the original message's conversation is
 * deleted.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.chat.remote.bean.SyncMessageResponse
import com.garlabex.common.db.chat.ChatMessage

class SyncMessagesCallback(private val chatMessage: ChatMessage,
                           clazz: Class<SyncMessageResponse>) : GsonAck<SyncMessageResponse>(clazz) {

    override fun gsonCall(arg: SyncMessageResponse) {
        arg.messages.forEach {
            val isExist = Model.isMessageExist(it.id ?: "")
            if(!isExist) {
                Repository.onNewMessage(it)
            }
        }

        // Nothing is deleted when the original message has no conversation id.
        chatMessage.conversationId?.let { Repository.deleteConversationLastMessage(it) }
    }
}
