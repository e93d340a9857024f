/*
 * Applies a chat-restore reply. It logs the event and clears the ReInstallUser preference, then
 * for each returned chat restores its conversation and passes each stored-for-the-first-time
 * message to Repository.onNewMessage.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.chat.remote.bean.RestoreChatResponse
import com.garlabex.common.SP
import com.garlabex.common.util.Tracker

class RestoreChatsCallback(clazz: Class<RestoreChatResponse>) : GsonAck<RestoreChatResponse>(clazz) {

    override fun gsonCall(arg: RestoreChatResponse) {
        Tracker.logEvent("chat_restoreChatCompleted")
        SP.saveString(SocketIORemote.context, "ReInstallUser", null)
        arg.chats.forEach{ restoreChat ->
            Repository.restoreConversation(restoreChat)
            restoreChat.messages.forEach { message ->
                var id = message.id
                // Messages with a null or empty id are skipped, as are ids Model already knows.
                if(!id.isNullOrEmpty()) {
                    val isExist = Model.isMessageExist(message.id!!)
                    if (!isExist) {
                        // The message takes the restored chat's profile id as its conversation id
                        // before it is passed on with true.
                        message.conversationId = restoreChat.profile.id
                        Repository.onNewMessage(message, true)
                    }
                }
            }
        }
    }
}
