/*
 * Backs the chat message screen by holding one conversation, as an id plus a cached Conversation,
 * and handing every request to Repository or Model. setConversationId must run first: the paged
 * list, share list, live conversation and sync calls all query with the stored id. The cached
 * curConversation supplies chatId, type and participants to the send, read, block and typing
 * calls, and several of these assert it is non-null. Each send path builds a ChatMessage and
 * passes it to Repository.sendMessage, which returns the response as LiveData.
 */
package com.garlabex.chat.ui.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

import com.google.gson.Gson
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.Model
import com.garlabex.chat.repository.ChatEvent
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.MessageExtInfo

import io.objectbox.android.ObjectBoxLiveData

class ChatMessageViewModel : BaseUserViewModel() {

    /**
     * Snapshot from Repository.getConversationById; it is reloaded only by setConversationId,
     * refreshConversation and revealIdentity, so it can lag behind the stored data between those
     * calls.
     */
    var curConversation: Conversation? = null
    /**
     * Empty until setConversationId runs, and queries made before then use the empty id.
     */
    private var conversationId: String = ""

    /**
     * The id is stored before the lookup because the lookup reads the field, not the parameter.
     */
    fun setConversationId(id: String) {
        this.conversationId = id
        curConversation = Repository.getConversationById(conversationId)
    }

    /**
     * Returns null when the repository has no conversation for the stored id.
     */
    fun refreshConversation(): Conversation? {
        curConversation = Repository.getConversationById(conversationId)
        return curConversation
    }

    /**
     * Both optional arguments are passed through unchanged, nulls included.
     */
    fun getMessagePagedLiveList(
        pageSize: Int,
        boundaryCallback: PagedList.BoundaryCallback<ChatMessage>? = null,
        isContainTemporary: Boolean? = null
    ): LiveData<PagedList<ChatMessage>> {
        return Repository.getMessagePagedLiveList(
            conversationId,
            pageSize,
            boundaryCallback,
            isContainTemporary
        )
    }

    /**
     * These helpers take conversationId as a parameter that shadows the field, so they can query
     * any conversation and not only the stored one.
     */
    fun getFirstMessage(conversationId: String): ChatMessage? {
        return Model.getFirstMessage(conversationId)
    }

    fun getLastUpdateMessage(conversationId: String): ChatMessage? {
        return Model.getLastUpdateMessage(conversationId)
    }

    fun getLastTemporaryMessage(conversationId: String): ChatMessage? {
        return Model.getLastTemporaryMessage(conversationId)
    }

    fun removeAllLastTemporaryMessages(conversationId: String) {
        Model.removeAllTemporaryMessage(conversationId)
    }

    fun deleteMessageByEvent(conversationId: String, event: String) {
        Model.deleteMessageByEvent(conversationId, event)
    }

    /**
     * Unlike the helpers above, this uses the stored id.
     */
    fun getShareMessageContentList(): List<ChatMessage> {
        return Model.getShareMessageContentList(conversationId)
    }

    fun getConversationLive(): ObjectBoxLiveData<Conversation> {
        return Model.getConversationLive(conversationId)
    }

    fun readReceivedMessage(message: ChatMessage) {
        Xlog.d("read", "readReceivedMessage():message = [${message.id}]")
        // Does nothing when no conversation is cached.
        curConversation?.let {
            Repository.readReceivedMessage(it, message)
        }
    }

    fun syncRemoteConversation() {
        // Conversation and room types are synced as a whole and return here; every other type
        // falls through to the profile check.
        if (
            curConversation?.type == ConversationType.TYPE_CONVERSATION ||
            curConversation?.type == ConversationType.TYPE_ROOM
        ) {
            Repository.syncRemoteConversation(conversationId)
            return
        }
        // Other conversation types only need the other user's profile, when it is still missing
        if (curConversation?.conversationId == null || curConversation?.other != null) {
            return
        }
        Repository.getUserProfileOfConversation(
            userId = curConversation!!.conversationId!!,
            conversation = curConversation!!
        )
    }

    fun fetchLastReadMessage() {
        curConversation?.let {
            Repository.getLastReadMessage(it)
        }
    }

    /**
     * Returns null unless both the other user's id and the conversation's own id are known; the
     * query uses the cached conversation's id rather than the stored field.
     */
    fun getSenderMessageList(): ObjectBoxLiveData<ChatMessage>? {
        val userId = curConversation?.other?.id
        val convId = curConversation?.conversationId
        if (userId == null || convId == null) {
            return null
        }
        return Model.getSenderMessageList(conversationId = convId, senderId = userId)
    }

    /**
     * curConversation must be set: if it is null, the message would get null chatId and
     * recipientType, and the assertion below throws before anything is sent.
     */
    fun sendMessage(
        content: String,
        contentType: String = "text",
        isMessageRound7: Boolean = false
    ): LiveData<MyResponse<ChatMessage>> {
        Xlog.d("ChatMessageViewModel", "sendMessage():content = [$content]")
        val message = ChatMessage(
            conversationId = conversationId,
            chatId = curConversation?.chatId,
            recipientType = curConversation?.type,
            contentType = contentType,
            content = content
        )
        return Repository.sendMessage(message, curConversation!!, isMessageRound7)
    }

    /**
     * Same as sendMessage with contentType "text", except that event is set and isMessageRound7 is
     * always true.
     */
    fun sendVoiceCallInviteMessage(
        event: String,
        content: String
    ): LiveData<MyResponse<ChatMessage>> {
        Xlog.d("sendVoiceCallInviteMessage():")
        val message = ChatMessage(
            conversationId = conversationId,
            chatId = curConversation?.chatId,
            recipientType = curConversation?.type,
            contentType = "text",
            content = content
        )
        message.event = event

        return Repository.sendMessage(message, curConversation!!, true)
    }

    fun resendMessage(message: ChatMessage): LiveData<MyResponse<ChatMessage>> {
        Xlog.d("resendMessage():message = [${message}]")
        // Sends the existing message object again, and needs curConversation set.
        return Repository.sendMessage(message, curConversation!!)
    }

    fun amIAnonymous(): Boolean {
        // True only when isAnonymous is true; a missing conversation or participant gives false.
        return curConversation?.me?.isAnonymous == true
    }

    fun revealIdentity(): MutableLiveData<MyResponse<Conversation>> {
        // The request is started first, then the cached conversation is reloaded; the caller
        // observes the returned LiveData for the outcome.
        val liveData = Repository.revealIdentity(curConversation!!)
        curConversation = Repository.getConversationById(conversationId)
        return liveData
    }

    fun blockUser(): MutableLiveData<MyResponse<Void>> {
        return Repository.blockUser(curConversation!!)
    }

    fun clearNewMessageCount() {
        curConversation?.let {
            Model.clearNewMessageCount(it)
        }
    }

    fun typeStart() {
        // Only the typing-started event is sent from here, and curConversation must be set.
        Repository.updateTypingStatus(curConversation!!, ChatEvent.TYPING_STARTED)
    }

    fun updateMessage(message: ChatMessage) {
        Model.updateMessage(message)
    }

    /**
     * Uses the conversation passed in, not the cached one, and discards the LiveData that
     * sendMessage returns.
     */
    fun sendGiftOpenedMessage(conversation: Conversation, giftMessage: ChatMessage) {
        val message = ChatMessage(
            conversationId = conversation.conversationId,
            chatId = conversation.chatId,
            recipientType = conversation.type,
            contentType = "text",
            content = "userGiftOpened"
        )
        message.senderId = myUserId
        message.event = "UserGiftOpenedMessage"
        // targetMessageId links this notice to the gift message that was opened.
        val extInfo = MessageExtInfo().apply {
            type = "userGiftOpened"
            targetMessageId = giftMessage.id
        }
        // Gson serializes the ext info into a JSON string kept in extraParams.
        message.extraParams = Gson().toJson(extInfo)
        Repository.sendMessage(message, conversation, isMessageRound7 = true)
    }
}
