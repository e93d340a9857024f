/*
 * Manages the temporary flag on a conversation and its messages in the local boxes held by Model,
 * either deleting the temporary messages or promoting the conversation and its messages to normal.
 * Promotion clears the flag to null, so later queries for isTemporary equal to true no longer
 * match them.
 */
package com.garlabex.chat.model

import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ChatMessage_
import com.garlabex.common.util.Xlog

object ChatModel {

    fun deleteAllTemporaryMessage(conversationId: String) {
        Model.messageBox.query().equal(ChatMessage_.conversationId, conversationId).equal(ChatMessage_.isTemporary, true).build().remove()
    }

    fun activeTemporaryConversation(conversationId: String) {
        Xlog.d("activeTemporaryConversation():conversationId = [${conversationId}]")
        val conversation: Conversation? = Model.getConversationById(conversationId)
        if (conversation != null && (conversation.isTemporary == true)) {
            conversation.isTemporary = null
            Model.conversationBox.put(conversation)
        }
    }

    fun activeTemporaryMessageToNormal(conversationId: String) {
        Xlog.d("activeTemporaryMessageToNormal():conversationId = [${conversationId}]")
        activeTemporaryConversation(conversationId)
        val chatMessages: List<ChatMessage> = Model.messageBox.query().equal(ChatMessage_.conversationId, conversationId).equal(ChatMessage_.isTemporary, true).build().find()
        for (chatMessage in chatMessages) {
            // Set to null rather than false, the same way the conversation flag is cleared.
            chatMessage.isTemporary = null
        }
        // Skips the write when no message was temporary.
        if (chatMessages.size > 0) {
            Model.messageBox.put(chatMessages)
        }
    }
}
