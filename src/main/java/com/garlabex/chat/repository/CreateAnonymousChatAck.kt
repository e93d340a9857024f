/*
 * Handles the acknowledgement for creating an anonymous chat. It reads conversationId from the
 * JSON reply and posts the local conversation if one is stored. Otherwise it syncs the
 * conversation from the server and leaves the posting to CreateAnonymousChatConversationCallback.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import org.json.JSONObject

class CreateAnonymousChatAck (private val requestResponse: MutableLiveData<MyResponse<Conversation>>) : JsonAck() {
    override fun jsonCall(data: JSONObject) {
        if (data.has("conversationId")) {
            val cid = data.getString("conversationId")
            val conversation = Repository.getConversationById(cid)
            // A miss means the conversation is not stored locally yet, so the result is posted
            // only after the remote sync completes.
            if (conversation == null) {
                val temp = JSONObject().apply {
                    put("conversationId", cid)
                }
                Xlog.d("Repository", "getConversationAfterNewMessage() data:$temp")
                Repository.syncRemoteConversation(cid, false, CreateAnonymousChatConversationCallback(requestResponse))
            } else {
                requestResponse.postValue(MyResponse(true, conversation))
            }
        } else {
            // A reply without conversationId is posted as a failure with no data.
            requestResponse.postValue(MyResponse(false))
        }
    }
}
