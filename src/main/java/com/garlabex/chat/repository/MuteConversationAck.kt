/*
 * Acknowledgement for muting a conversation. After GsonAck's own handling of the AckOK, it marks
 * the conversation muted and persists the change.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.db.model.Conversation_
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.AckOK
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.common.repository.MyResponse

class MuteConversationAck(private val conversation: Conversation, private val requestResponse: MutableLiveData<MyResponse<AckOK>>, clazz: Class<AckOK>) : GsonAck<AckOK>(clazz, requestResponse) {

    override fun gsonCall(data: AckOK) {
        super.gsonCall(data)
        conversation.isMuted = true
        // Passing only Conversation_.isMuted limits the stored update to that one property.
        Model.updateConversation(conversation, listOf(Conversation_.isMuted))
    }

}
