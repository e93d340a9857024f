/*
 * After the server confirms an unmute, clears isMuted on the conversation and writes only that
 * property through Model.updateConversation. The LiveData goes to the GsonAck constructor and is
 * not touched here.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.db.model.Conversation_
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.AckOK
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.common.repository.MyResponse

class UnmuteConversationCallback(
        private val conversation: Conversation,
        requestResponse: MutableLiveData<MyResponse<AckOK>>, classOfT: Class<AckOK>) : GsonAck<AckOK>(classOfT, requestResponse) {

    override fun gsonCall(data: AckOK) {
        super.gsonCall(data)
        conversation.isMuted = false
        Model.updateConversation(conversation, listOf(Conversation_.isMuted))
    }
}
