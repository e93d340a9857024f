/*
 * Acknowledgement for joining an anonymous chat. It looks up the local conversation by the
 * returned id and posts it. Otherwise it syncs the conversation and passes the reply to
 * JoinAnonymousChatConversationCallback, which saves its messages.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.chat.remote.bean.JoinAnonymouseReponse
import com.garlabex.common.repository.MyResponse

class JoinAnonymousChatAck (private val requestResponse: MutableLiveData<MyResponse<Conversation>>,
                            clazz: Class<JoinAnonymouseReponse>): GsonAck<JoinAnonymouseReponse>(clazz) {
    override fun gsonCall(data: JoinAnonymouseReponse) {
        val cid = data.id
        val conversation = Repository.getConversationById(cid)
        if (conversation == null) {
            Repository.syncRemoteConversation(cid, false, JoinAnonymousChatConversationCallback(data, requestResponse))
        } else {
            requestResponse.postValue(MyResponse(true, conversation))
        }
    }

    override fun errorCall(arg: AckError?) {
        super.errorCall(arg)
        // An error ack is posted as a failure with no data and the error's message, which is null
        // when arg is null.
        requestResponse.postValue(MyResponse(false, null, arg?.message))
    }
}
