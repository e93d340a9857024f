/*
 * Copies the plain id and participants into the inherited Conversation fields, then saves through
 * Model and returns its result.
 */
package com.garlabex.chat.model

import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.db.chat.UserProfile

class ConversationEntity : Conversation() {
    var id: String? = null
    var participants: List<UserProfile> = mutableListOf()
    fun saveToConversation(): Conversation {
        conversationId = id
        participantList.addAll(participants)
        return Model.saveConversation(this)
    }
}
