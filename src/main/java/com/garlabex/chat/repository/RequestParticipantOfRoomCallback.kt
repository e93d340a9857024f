/*
 * Handles the reply to a participant request: the parsed UserProfile is added to the conversation
 * passed in, which is then saved through Repository.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.common.db.chat.UserProfile

class RequestParticipantOfRoomCallback(
    private val conversation: Conversation,
    clazz: Class<UserProfile>) : GsonAck<UserProfile>(clazz) {

    override fun gsonCall(arg: UserProfile) {
        super.gsonCall(arg)
        conversation.participantList.add(arg)
        // The count is raised separately rather than read from the list size, so both must change
        // together.
        conversation.participantCount ++
        Repository.saveConversation(conversation)
    }

    override fun errorCall(arg: AckError?) {
        super.errorCall(arg)
    }
}
