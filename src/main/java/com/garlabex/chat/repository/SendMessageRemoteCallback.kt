/*
 * Handles the server's acknowledgement of a sent chat message. A reply with a messageId stamps the
 * message with the server id and time and marks it sent with status 0. It also restores the
 * original content, adopts a differing chatId, saves, posts success and notifies Repository. A
 * missing id or bad JSON goes to errorCall, which marks the message failed and posts the ack's
 * code and error body.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Tracker
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class SendMessageRemoteCallback(
        private val message: ChatMessage,
        private val originContent: String?,
        private val conversation: Conversation,
        private val requestResponse: MutableLiveData<MyResponse<ChatMessage>>) : JsonAck() {

    override fun jsonCall(arg: JSONObject) {
        try {
            // getString throws JSONException when messageId is absent, so that case reaches the
            // catch below.
            message.id = arg.getString("messageId")
            if (message.id.isNullOrEmpty()) {
                errorCall(null)
            } else {
                // 记录消息发送时间
                message.createdAt = arg.getLong("createdAt")
                // 标记消息发送成功
                message.sendStatus = 0
                // The original content replaces whatever the message held while in flight, on
                // success and on failure alike.
                message.content = originContent
                // 服务端返回了不同的chatId时更新会话
                if (arg.has("chatId")) {
                    val chatId = arg.getString("chatId")
                    // The conversation's chatId changes only for a non-empty value that differs
                    // from the current one.
                    if (!chatId.isNullOrEmpty() && chatId != conversation.chatId) {
                        conversation.chatId = chatId
                    }
                }
                Model.saveChatMessage(message, conversation, true)
                requestResponse.postValue(MyResponse(true, message))
                // 消息发送成功回调
                Repository.onMessageSendSuccess(message, arg)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            errorCall(AckError())
        }
    }

    override fun errorCall(arg: AckError?) {
        super.errorCall(arg)
        // 记录消息最后发送时间，同时状态置为发送失败
        message.createdAt = System.currentTimeMillis()
        message.sendStatus = -1
        message.content = originContent
        Model.saveChatMessage(message, conversation, true)
        requestResponse.postValue(MyResponse(false, responseCode = arg?.code, errorBody = arg?.toErrorBody()))
        // Failures of profileMessage events are tracked, with "unknow" when the ack carries no
        // error.
        if (message.event == "profileMessage") {
            Tracker.logEvent("profile_msg_send_failed", "reason", arg?.error ?: "unknow", true)
        }
        // A matchWasCompleted error marks the conversation's match stage completed and saves it,
        // creating a SwipeMatch if none exists.
        if (arg?.error == "matchWasCompleted") {
            conversation.swipeMatch = (conversation.swipeMatch ?: SwipeMatch()).apply {
                stage = "completed"
            }
            Repository.saveConversation(conversation)
        }
    }
}
