/*
 * Acknowledgement for deleting a conversation's last message. It only logs the JSON reply; nothing
 * is posted or stored.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.common.util.Xlog
import org.json.JSONObject

class DeleteConversationLastMessageAck : JsonAck() {
    override fun jsonCall(arg: JSONObject) {
        Xlog.d("deleteConversationLastMessage():arg = [$arg]")
    }
}
