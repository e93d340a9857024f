/*
 * On a reveal-identity reply, turns the returned entity into a Conversation through
 * saveToConversation, adds a "revealIdentity" chat alert to it and posts a successful MyResponse
 * that carries it.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.ConversationEntity
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.common.repository.MyResponse

class RevealIdentityCallback(private val requestResponse: MutableLiveData<MyResponse<Conversation>>, classzz: Class<ConversationEntity>) : GsonAck<ConversationEntity>(classzz) {

    override fun gsonCall(arg: ConversationEntity) {
        val conversation = arg.saveToConversation()
        Repository.addChatAlertMessage(conversation, "revealIdentity")
        requestResponse.postValue(MyResponse(true, conversation))
    }
}
