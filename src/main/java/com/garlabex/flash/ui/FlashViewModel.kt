/*
 * Tracks one instant-match request id and routes match calls to FlashRemote with it.
 * startMatchUser and instantMatchAgain make a fresh id and clear FlashRemote's shared result
 * LiveData first. confirmMatch, cancelInstantMatch and track reuse the current id, so they refer
 * to the most recent start or retry. Conversation creation and card messages go to Repository.
 */
package com.garlabex.flash.ui

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.ChatModel
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.Quote
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Tracker
import com.garlabex.flash.FlashRemote
import java.util.UUID

class FlashViewModel : BaseUserViewModel() {

    /**
     * A random id exists even before the first start, so cancel or track called early still sends
     * a well-formed id.
     */
    var matchRequestId = UUID.randomUUID().toString()

    private fun initMatchRequestInfo() {
        matchRequestId = UUID.randomUUID().toString()
        FlashRemote.instantMatchEndResponseLive.value = null
        FlashRemote.instantChatMatchProfileLive.value = null
    }

    fun startMatchUser(): MutableLiveData<MyResponse<Any>> {
        initMatchRequestInfo()
        return FlashRemote.instantMatchUser(matchRequestId)
    }

    fun confirmMatch(matchProfileId: String, confirm: String): MutableLiveData<MyResponse<Any>> {
        return FlashRemote.instantChatConfirm(matchRequestId, matchProfileId, confirm)
    }

    fun cancelInstantMatch() : MutableLiveData<MyResponse<Any>> {
        return FlashRemote.cancelInstantMatch(matchRequestId)
    }

    fun instantMatchAgain(): MutableLiveData<MyResponse<Any>> {
        initMatchRequestInfo()
        return FlashRemote.instantMatchAgain(matchRequestId)
    }


    fun createConversationChat(friend: UserProfile,
                               conversationType: String,
                               origin: String): MutableLiveData<MyResponse<Conversation>> {
        return Repository.createConversationChat(friend, conversationType, origin, ProfileSource.instantChat)
    }
    /**
     * Clears the conversation's temporary messages, then adds one temporary card chosen by origin;
     * only the post origin passes quote and sender. Any other origin just has its temporaries
     * removed. A null conversationId throws.
     */
    fun addCardMessage(conversation: Conversation, quote: Quote? = null, senderId: String? = CommonModule.userId) {
        val conversationId = conversation.conversationId!!
        ChatModel.deleteAllTemporaryMessage(conversationId)
        when(conversation.origin) {
             ConversationType.ORIGIN_INSANT_MATCH-> {
                Repository.addCardMessage(conversation, "instantMatch", isTemporary = true)
            }
            ConversationType.ORIGIN_INSANT_VOICE-> {
                Repository.addCardMessage(conversation, "instantVoice", isTemporary = true)
            }
            ConversationType.ORIGIN_HMU_POST-> {
                Repository.addCardMessage(conversation, "hmuPost", isTemporary = true, quote = quote, senderId = senderId)
            }
        }
    }
    /**
     * Every event carries match_request_id; the extra key is added only for String or Int values,
     * so other types, including null, are dropped.
     */
    fun track(event: String, key: String? = null, value: Any?  = null) {
        val bundle = Bundle()
        bundle.putString("match_request_id", matchRequestId)
        if(value is String) {
            bundle.putString(key, value)
        } else if(value is Int) {
            bundle.putInt(key, value)
        }
        Tracker.logEvent(event, bundle, true)
    }
}
