/*
 * Handles a conversation fetch reply. The returned conversation becomes a Conversation through
 * saveToConversation and is passed to the optional callback. The whole reply is then posted as a
 * successful MyResponse. On error, a failed MyResponse with the ack's error body is posted, and
 * the callback is not called.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.ConversationResponse
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.common.repository.MyResponse
import kotlin.jvm.internal.Ref

class SyncRemoteConversationCallback(private val callback: Repository.GetConversationCallback?,
                                     private val response: MutableLiveData<MyResponse<Any>>,
                                     clazz: Class<ConversationResponse>) : GsonAck<ConversationResponse>(clazz) {

    override fun gsonCall(arg: ConversationResponse) {
        val conversation = arg.conversation.saveToConversation()
        callback?.onUpdate(conversation)
        response.postValue(MyResponse(true, arg))
    }

    override fun errorCall(arg: AckError?) {
        super.errorCall(arg)
        response.postValue(MyResponse(false, errorBody = arg?.toErrorBody()))
    }
}
