/*
 * Acknowledgement for reporting a received message as read. On success it logs the reply and marks
 * lastMessage read locally, skipping a message with no id. On error it only logs, leaving the
 * local read state unchanged.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.util.Xlog
import org.json.JSONObject

class ReadReceivedMessageAck (private val lastMessage: ChatMessage) : JsonAck() {
    override fun jsonCall(arg: JSONObject) {
        Xlog.d("Repository", "readReceivedMessage():arg = [$arg]")
        lastMessage.id?.let { Model.setMessageRead(it) }

    }

    override fun errorCall(arg: AckError?) {
        super.errorCall(arg)
        Xlog.d("Repository", "readReceivedMessage():arg = [$arg]")
    }
}
