/*
 * Connects the chat screens to two stores: a local ObjectBox database reached through Model and
 * ChatModel, and a server reached by Socket.IO events on SocketIORemote.mSocket and HTTP calls
 * through chatApi and commonApi. Most outbound calls build a JSONObject or request bean, emit or
 * enqueue it with an ack or callback object, and return a MutableLiveData at once; that LiveData
 * is filled later, when the callback runs. Inbound messages pass from onMessageFetched to
 * syncMessages or onNewMessage, are stored through Model, and then reach onMessageReceived, which
 * adds local card messages and updates the conversation's swipe match. onCreate must run before
 * anything reads userSession, because that property is lateinit.
 */
package com.garlabex.chat.repository

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

import com.google.gson.Gson
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.ChatModel
import com.garlabex.chat.model.ConversationEntity
import com.garlabex.chat.model.ImageMessageContent
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.remote.bean.AckOK
import com.garlabex.chat.remote.bean.ChatHistoryResponse
import com.garlabex.chat.remote.bean.ConversationResponse
import com.garlabex.chat.remote.bean.FeedbackRequest
import com.garlabex.chat.remote.bean.FetchLastMessageReponse
import com.garlabex.chat.remote.bean.JoinAnonymouseReponse
import com.garlabex.chat.remote.bean.LastReadMessageResponse
import com.garlabex.chat.remote.bean.RestoreChatResponse
import com.garlabex.chat.remote.bean.SyncMessageResponse
import com.garlabex.common.CommonModule
import com.garlabex.common.MyGson
import com.garlabex.common.db.UserSession
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ChatMessage_
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.Quote
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.remote.AddFriendRequest
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.BlockRequest
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.remote.ProgressRequestBody
import com.garlabex.common.remote.Streak
import com.garlabex.common.remote.SyncStreakResponse
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.common.util.keywords.KeyWordsHelp
import com.garlabex.onboarding.remote.response.PushTokenRequest
import com.garlabex.onboarding.remote.response.UploadFileResponse
import com.garlabex.question.CreatePostQuestionRequest
import com.garlabex.question.CreatePostQuestionResponse
import com.garlabex.supermario.remote.MessageExtInfo

import io.objectbox.android.ObjectBoxLiveData

import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Log tag for the Xlog and Log calls that take one; several Xlog calls here pass only the message.
 */
private const val TAG = "Repository"

/**
 * Singleton, so userSession, the flag and the thread pool are shared by every caller in the
 * process.
 */
object Repository {
    /**
     * Assigned only by onCreate from Model.userSession. Reading it earlier throws
     * UninitializedPropertyAccessException, and addCardMessage, sendMessage for non-anonymous
     * senders, onNewMessage, blockUser and feedback all read it.
     */
    lateinit var userSession: UserSession
    /**
     * Becomes true only as the last step of onCreate.
     */
    private var isInited: Boolean = false
    /**
     * Fixed pool of five threads, created when the object is first accessed.
     */
    val NETWORK_IO: ExecutorService = Executors.newFixedThreadPool(5)

    /**
     * Model.onCreate runs before Model.userSession is read. The session's access token is then
     * copied into CommonRemote before the socket connection is opened.
     */
    fun onCreate() {
        Model.onCreate()
        userSession = Model.userSession
        CommonRemote.token = userSession.accessToken
        SocketIORemote.connect()
        isInited = true
    }

    /**
     * Asks the server to create an anonymous chat with the second participant. The returned
     * LiveData is empty and gets its value only when CreateAnonymousChatAck handles the server's
     * reply.
     */
    fun createAnonymousChat(
        entity: Conversation,
        originConversationId: String? = null,
    ): MutableLiveData<MyResponse<Conversation>> {
        val data = JSONObject()
        val data2 = MutableLiveData<MyResponse<Conversation>>()
        data.put("origin", entity.origin)
        // Index 1 is the recipient, matching createConversationChat, which adds the own profile
        // first and the friend second; a list with fewer than two entries throws here.
        data.put("recipientId", entity.participantList[1].id)
        // A null originConversationId leaves the key out of the payload, because JSONObject.put
        // with a null value removes the name.
        data.put("originConversationId", originConversationId)
        Xlog.d(TAG, "createAnonymousChat() data:$data")
        SocketIORemote.mSocket.emit(
            ChatEvent.CREATE_ANONYMOUS_CHAT,
            data,
            CreateAnonymousChatAck(data2)
        )
        return data2
    }

    /**
     * Builds a local-only card message with a fresh UUID and stores it in messageBox. Nothing is
     * sent to the server. With isDuplicate true every call inserts a new row; with false, at most
     * one card per event and conversation is kept.
     */
    fun addCardMessage(
        conversation: Conversation,
        event: String,
        createdAt: Long = System.currentTimeMillis(),
        isDuplicate: Boolean = true,
        isTemporary: Boolean? = null,
        quote: Quote? = null,
        senderId: String? = null,
        room: PartyRoom? = null,
    ) {
        Xlog.d("addCardMessage():conversation = [${conversation}], event = [${event}], createdAt = [${createdAt}], duplicate = [${isDuplicate}], isTemporary = [${isTemporary}], quote = [${quote}], senderId = [${senderId}]")
        val tmpMessage = ChatMessage()
        tmpMessage.senderId = (userSession.userId)
        tmpMessage.quote = (quote)
        // Without a quote the card has no content.
        tmpMessage.content = (quote?.content)
        // The flag is only overwritten when a value is passed, so null keeps whatever ChatMessage
        // starts with.
        isTemporary?.run { tmpMessage.isTemporary = (isTemporary) }
        tmpMessage.id = (UUID.randomUUID().toString())
        tmpMessage.createdAt = (createdAt)
        tmpMessage.event = (event)
        tmpMessage.conversationId = (conversation.conversationId)
        tmpMessage.conv.target = (conversation)
        // This replaces the id taken from userSession above, so a call without senderId stores a
        // null sender.
        tmpMessage.senderId = (senderId)
        tmpMessage.roomInfo = (room)

        if (isDuplicate) {
            Model.messageBox.put(tmpMessage)
        } else {
            // Finds an existing card with the same event in the same conversation; the query is
            // closed right after findFirst to release it.
            val query = Model.messageBox.query()
                .equal(ChatMessage_.event, tmpMessage.event)
                .equal(ChatMessage_.conversationId, tmpMessage.conversationId).build()
            val findFirst = query.findFirst()
            query.close()
            // an existing card of this event is reused instead of adding a new one
            findFirst?.let {
                // The reused card keeps its own id, createdAt, quote and room, and only its
                // isTemporary flag is cleared; the values built into tmpMessage are dropped.
                it.isTemporary = (null)
                Model.messageBox.put(it)
                return
            }
            Model.messageBox.put(tmpMessage)
        }

    }

    /**
     * Creates a system notice whose text and sender depend on the event, then hands it to
     * Model.saveAlertMessage rather than messageBox.
     */
    fun addChatAlertMessage(
        conversation: Conversation,
        event: String,
        createdAt: Long = System.currentTimeMillis(),
        ownerName: String? = null,
    ) {
        Xlog.d("addChatAlertMessage():conversation = [${conversation}], event = [${event}], createdAt = [${createdAt}], ownerName = [${ownerName}]")
        val tmpMessage = ChatMessage()

        // An event not listed here still gets saved, with null content and null senderId.
        when (event) {
            "newAnonymousConversation" -> {
                tmpMessage.content = "You are anonymous.\nYour nickname is ${conversation.me?.fullName}."
                tmpMessage.senderId = (userSession.userId)
            }
            "userJoinRoom" -> {
                tmpMessage.senderId = (userSession.userId)
                tmpMessage.content =
                    "Hey $ownerName! A Room is where you chat with friends...using only nicknames. Please don't abuse this power. Remember, always be kind!\uD83D\uDE01"
            }
            "userJoinedConversation" -> {
                // With no other participant the nullable name concatenates as "null", giving "null
                // is now on the app and can see your messages."; the same applies to the branches
                // below that use it.
                tmpMessage.content = (conversation.other?.fullName + " is now on the app and can see your messages.")
                tmpMessage.senderId = (conversation.other?.id)
            }
            "conversationFromWeb" -> {
                tmpMessage.content = (conversation.other?.fullName + " is not on the app yet and may not see your messages.")
                tmpMessage.senderId = (conversation.other?.id)
            }
            "revealIdentity" -> {
                tmpMessage.content = ("You revealed identity.")
                tmpMessage.senderId = (userSession.userId)
            }
            "identityRevealed" -> {
                tmpMessage.content = (conversation.other?.fullName + " revealed identity.")
                tmpMessage.senderId = (conversation.other?.id)
            }
            "systemLocal" -> {
                tmpMessage.senderId = (conversation.other?.id)
                tmpMessage.content =
                    "YO! Welcome to LMK. LMK is all about doing FUN and ANONYMOUS things with your friends! For example, get tons of anonymous messages from your friends~~\uD83D\uDE48\uD83D\uDE0F"
            }

        }

        tmpMessage.id = (UUID.randomUUID().toString())
        tmpMessage.createdAt = (createdAt)
        tmpMessage.event = (event)
        tmpMessage.conversationId = (conversation.conversationId)
        tmpMessage.conv.target = (conversation)
        Model.saveAlertMessage(tmpMessage, conversation)
    }

    /**
     * Sends a chat message in stages. It picks the event from the conversation's state, fills in
     * the id, sender and time, applies the keyword checks, saves the message with a send status,
     * and emits it if the socket is connected. The result is reported through the returned
     * LiveData.
     */
    fun sendMessage(
        message: ChatMessage,
        conversation: Conversation,
        isMessageRound7: Boolean = false
    ): MutableLiveData<MyResponse<ChatMessage>> {
        Xlog.d(TAG, "sendMessage():message = [${message.content}]")

        // A null conversationId throws here, before anything is saved.
        val temporaryMessage = Model.getLastTemporaryMessage(conversation.conversationId!!)
        Xlog.d(TAG, "sendMessage():temporaryMessage?.event = [${temporaryMessage?.event}]")
        Xlog.d(TAG, "sendMessage():conversation?.isTemporary = [${conversation.isTemporary}]")
        Xlog.d(TAG, "sendMessage():conversation.origin = [${conversation.origin}]")
        Xlog.d(TAG, "sendMessage():conversation.swipeMatch?.isCompleted() = [${conversation.swipeMatch?.isCompleted()}]")

        // The first matching branch wins, and the last temporary message decides it. For example,
        // a temporary conversation whose last temporary message has event "instantMatch" sends
        // "instantMatchMessage", whatever event the caller set.
        when {
            temporaryMessage?.event == "instantMatch" && conversation.isTemporary == true -> {
                message.event = ("instantMatchMessage")
            }
            // Voice-call request and enable events keep their own event even in a temporary
            // profile conversation.
            conversation.origin == ConversationType.ORIGIN_USER_PROFILE && conversation.isTemporary == true &&
                    message.event != "RequestChatVoiceCallEnable" && message.event != "ChatVoiceCallEnabled" -> {
                message.event = ("profileMessage")
                message.isTemporary = (true)
            }
            temporaryMessage?.event == "audioRoomCard" && conversation.isTemporary == true -> {
                message.event = ("ARProfileMessage")
                message.roomInfo = (temporaryMessage.roomInfo)
            }
            // Both swipe branches switch temporary messages to normal right away. The other
            // temporary cases do this in onMessageSendSuccess, only after the server acknowledges.
            temporaryMessage?.event == "swipeMatch" && conversation.isTemporary == true -> {
                message.event = ("matchMessage")
                message.match = (conversation.swipeMatch)

                ChatModel.activeTemporaryMessageToNormal(conversation.conversationId!!)
            }
            temporaryMessage?.event == "superSwipeMatch" && conversation.isTemporary == true -> {
                message.event = ("superMatchMessage")
                message.match = (conversation.swipeMatch)

                ChatModel.activeTemporaryMessageToNormal(conversation.conversationId!!)
            }
            else -> {
                // A caller-set event survives; only a missing or empty event becomes "newMessage".
                if (message.event.isNullOrEmpty()) {
                    message.event = ("newMessage")
                }
            }
        }

        // This runs after the when block and overrides it. A swipe conversation whose match is not
        // completed always sends a match event, even if "newMessage" was chosen above. A null
        // swipeMatch does not count as false here, so it is skipped.
        if (conversation.origin == ConversationType.ORIGIN_SWIPE && conversation.swipeMatch?.isCompleted() == false
        ) {
            if (conversation.swipeMatch?.superLikedMatch == true) {
                message.event = ("superMatchMessage")
            } else {
                message.event = ("matchMessage")
            }
            message.match = (conversation.swipeMatch)
        }

        val requestResponse = MutableLiveData<MyResponse<ChatMessage>>()

        // An id the caller already set is kept, so a message sent again keeps its identity.
        if (message.id.isNullOrEmpty()) {
            message.id = (UUID.randomUUID().toString())
        }
        // Anonymous senders use fakeUserId here, and that value is also the one used for the
        // sender violation lookup below.
        if (conversation.me?.isAnonymous == true) {
            message.senderId = (conversation.me?.fakeUserId)
        } else {
            message.senderId = (userSession.userId)
        }

        // A createdAt of 0 counts as unset.
        if (message.createdAt == 0L) {
            message.createdAt = (System.currentTimeMillis())
        }

        // Null ids fall back to empty strings before the lookups.
        val senderViolatedKWMessage = Model.getSenderViolatedKWMessage(
            message.conversationId ?: "",
            message.senderId ?: ""
        )
        val receiveViolatedKWMessage =
            Model.getReceiveViolatedKWMessage(message.conversationId ?: "")
        val violateWarningPopShowed = conversation.violateWarningPopShowed

        // The map is read by the keys "tier1" and "tier2".
        val keywordMap = KeyWordsHelp.getInappropriateKeywordsLists(message.content ?: "")
        for ((t, u) in keywordMap) {
            Xlog.d("sendMessage keywordMap ():t = [${t}], u = [${u}]")
        }
        val tier1 = keywordMap.get("tier1")
        val tier2 = keywordMap.get("tier2")

        //埋点 仅记录
        if (!tier1.isNullOrEmpty()) {
            val bundle = Bundle()
            if (!tier2.isNullOrEmpty()) {
                bundle.putString("keywords", "$tier1#$tier2")
            } else {
                bundle.putString("keywords", tier1)
            }
            bundle.putString("tier", "tier1")
            Tracker.logEvent("chat_violates_keyword", bundle)
        } else if (!tier2.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("keywords", tier2)
            bundle.putString("tier", "tier2")
            Tracker.logEvent("chat_violates_keyword", bundle)
        }


        Xlog.d("sendMessage():isMessageRound7:$isMessageRound7,violatedKWMessageSend:${senderViolatedKWMessage?.content},violatedKWMessageReceive:${receiveViolatedKWMessage?.content},violateWarningPopShowed:$violateWarningPopShowed")
        // When isMessageRound7 is true the whole moderation block is skipped, including the
        // violatedKWTier tag.
        if (!isMessageRound7) {
            // If the sender already has a violation message, the new message is saved locally with
            // status 0 and success is posted, but nothing is emitted.
            if (senderViolatedKWMessage != null) {
                message.sendStatus = (0)
                Model.saveChatMessage(message, conversation, true)
                requestResponse.postValue(MyResponse(true))
                return requestResponse
            } else if (receiveViolatedKWMessage != null) {
                requestResponse.postValue(
                    MyResponse(false, errorBody = ErrorBody(error = "violatedKWMessageReceived"))
                )
                return requestResponse
            } else if (!tier1.isNullOrEmpty() || !tier2.isNullOrEmpty()) {
                // The first flagged message only returns the warning error and is not saved. Once
                // violateWarningPopShowed is true, flagged messages go on with a tier tag.
                if (!violateWarningPopShowed) {
                    requestResponse.postValue(
                        MyResponse(
                            false,
                            errorBody = ErrorBody(error = "violatedKWMessageWarning")
                        )
                    )
                    return requestResponse
                }
            }

            // Tier 1 takes precedence, so a message with both tiers is tagged
            // "MessageViolationT1".
            if (!tier1.isNullOrEmpty()) {
                message.violatedKWTier = "MessageViolationT1"
            } else if (!tier2.isNullOrEmpty()) {
                message.violatedKWTier = "MessageViolationT2"
            }
            Xlog.d("sendMessage():message = [${message.content}], violatedKWTier = [${message.violatedKWTier}]")
        }


        // With the socket down the message is saved with status -1 and failure is posted. Status 1
        // below marks a message handed to the emit path, and 0 above marks one kept only locally.
        if (!SocketIORemote.mSocket.connected()) {
            val connected = SocketIORemote.mSocket.connected()
            Xlog.d(TAG, "sendMessage():message = [${message}], mSocket.connected() = [${connected}]")
            Xlog.d(TAG, "sendMessage():conversation = [${conversation}]")

            message.sendStatus = (-1)
            Model.saveChatMessage(message, conversation, true)
            requestResponse.postValue(MyResponse(false))
            return requestResponse
        } else {
            val bundle = Bundle()
            bundle.putString("conversationId", message.conversationId)
            bundle.putString("contentType", message.contentType)
            Tracker.logEvent("send_message", bundle)

            // The message is saved before the emit, so it is stored before any reply arrives.
            message.sendStatus = (1)
            Model.saveChatMessage(message, conversation, true)
            if (message.contentType == "text") {
                sendMessageRemote(message, conversation, requestResponse)
            } else if (message.isImageMessage) {
                sendImageMessageRemote(message, conversation, requestResponse)
            }

            return requestResponse
        }
    }

    /**
     * Image messages hold JSON describing the image. If fileUrl is already an HTTP URL, the
     * message is sent as is; otherwise the local file is uploaded first, and
     * SendImageMessageRemoteCallback receives the parsed content, the message and the LiveData.
     */
    private fun sendImageMessageRemote(
        message: ChatMessage,
        conversation: Conversation,
        requestResponse: MutableLiveData<MyResponse<ChatMessage>>
    ) {
        val content = MyGson.gson.fromJson(message.content, ImageMessageContent::class.java)
        //先上传图片
        if (StringUtils.isHttpUrl(content.fileUrl)) {
            sendMessageRemote(message, conversation, requestResponse)
        } else {
            val file = File(content.localFileUrl)
            val extension = file.extension
            // The MIME subtype comes from the file extension, with "jpg" mapped to "jpeg":
            // photo.jpg gives "image/jpeg" and photo.png gives "image/png".
            val fileExt = if (extension == "jpg") "jpeg" else extension
            // The message's contentType is replaced by this MIME type before the upload.
            message.contentType = "image/${fileExt}"
            val filePart = MultipartBody.Part.createFormData(
                "file",
                file.name,
                RequestBody.create(message.contentType?.toMediaTypeOrNull(), file)
            )
            Xlog.d(TAG, "sendMessage() file.extension:${file.extension}")
            SocketIORemote.chatApi.uploadFile(filePart)
                .enqueue(
                    SendImageMessageRemoteCallback(
                        content,
                        message,
                        conversation,
                        requestResponse
                    )
                )
        }
    }

    /**
     * Uploads a local image through a ProgressRequestBody built with the caller's callbacks, using
     * the same extension-to-MIME rule as image messages. BaseCallback posts the response.
     */
    fun uploadPhotoFile(
        filePath: String,
        uploadCallbacks: ProgressRequestBody.UploadCallbacks
    ): MutableLiveData<MyResponse<UploadFileResponse>> {
        val data = MutableLiveData<MyResponse<UploadFileResponse>>()
        val file = File(filePath)

        // A missing file is only logged, and the returned LiveData then receives no value.
        if (!file.exists()) {
            Log.e(TAG, "uploadPhotoFile():filePath = [${filePath}],exists=false")
            return data
        }
        val extension = file.extension
        val fileExt = if (extension == "jpg") "jpeg" else extension
        val body = ProgressRequestBody(file, "image/${fileExt}", uploadCallbacks)
        val filePart = MultipartBody.Part.createFormData(
            "file", file.name,
            body
        )

        SocketIORemote.chatApi.uploadFile(filePart).enqueue(BaseCallback(data))
        return data
    }

    /**
     * Implemented by callers that pass it to syncRemoteConversation; it reaches
     * SyncRemoteConversationCallback from there.
     */
    interface GetConversationCallback {
        fun onUpdate(conversation: Conversation)
    }

    /**
     * Builds the socket payload from the whole message and emits SEND_MESSAGE.
     * SendMessageRemoteCallback receives the message, its content from before any rewrite, the
     * conversation and the LiveData.
     */
    fun sendMessageRemote(
        message: ChatMessage,
        conversation: Conversation,
        requestResponse: MutableLiveData<MyResponse<ChatMessage>>
    ) {


        // Kept because the image branch below overwrites message.content with the
        // export-serialised form before the payload is built.
        val oldContent = message.content
        if (message.isImageMessage) {
            Xlog.d(TAG, "sendMessage() oldContent:${oldContent}")
            val content = MyGson.gson.fromJson(message.content, ImageMessageContent::class.java)
            message.content = MyGson.toExportGson.toJson(content)
        }

        // The payload starts as the toExportGson form of the message, and the extra fields below
        // are added to it.
        val json = JSONObject(MyGson.toExportGson.toJson(message))

        // Present only when sendMessage tagged the message, as
        // {"moderation":{"violatedKWTier":"MessageViolationT1"}} or the T2 value.
        message.violatedKWTier?.let {
            val obj = JSONObject()
            obj.put("violatedKWTier", it)
            json.put("moderation", obj)
        }
        // The room goes in as a JSON string under extraParams, not as a nested object.
        message.roomInfo?.apply { json.put("extraParams", MyGson.gson.toJson(this)) }
        if (message.event == "instantMatchMessage") {
            conversation.other?.run {
                val matchedUser = JSONObject()
                matchedUser.put("userId", id)
                matchedUser.put("avatarUrl", avatarUrl)
                json.put("matchedUser", matchedUser)
            }
        }
        // Platform and app version are sent only when the conversation has another participant.
        if (conversation.other != null) {
            json.put("platform", "android")
            json.put("appVersion", AppUtil.getVersionName())
        }
        // The recipientId field carries the conversationId, not a user id.
        message.conversationId?.run { json.put("recipientId", this) }
        Xlog.d(TAG, "sendMessage() data:$json")
        SocketIORemote.mSocket.emit(
            ChatEvent.SEND_MESSAGE,
            json,
            SendMessageRemoteCallback(message, oldContent, conversation, requestResponse)
        )

    }

    /**
     * Runs the local follow-up once the server has accepted a message; which step runs depends on
     * the message's event.
     */
    fun onMessageSendSuccess(message: ChatMessage, jsonResponse: JSONObject) {
        Xlog.d("onMessageSendSuccess():message = [${message}], jsonResponse = [${jsonResponse}]")

        if (message.event == "instantMatchMessage"
            || message.event == "hmuMessage"
            || message.event == "ARProfileMessage"
            || message.event == "profileMessage"
        ) {
            ChatModel.activeTemporaryMessageToNormal(message.conversationId!!)
        }
        if (message.event == "newMessage" || message.event == "FrameGiftMessage" || message.event == "UserGiftMessage"
        ) {
            ChatModel.activeTemporaryConversation(message.conversationId!!)
        }
        // The match stage comes from the server response. A SwipeMatch is created if missing, but
        // it is only saved when the response has "stage". The save goes through saveConversation,
        // so the expiry-tip check runs too.
        if (message.event == "matchMessage" || message.event == "superMatchMessage") {
            //如果是&match Message,则需要更新 conversationEntity的swipeMatch
            val conversation = getConversationById(message.conversationId!!)
            conversation?.apply {
                if (conversation.swipeMatch == null) {
                    conversation.swipeMatch = SwipeMatch()
                }
                if (jsonResponse.has("stage")) {
                    conversation.swipeMatch!!.stage = jsonResponse.getString("stage")
                    saveConversation(conversation)
                }
            }
        }
    }

    /**
     * The caller passes the socket event name, so one method serves every typing event. The sender
     * id follows the same anonymous rule as sendMessage and is left out when the conversation has
     * no own participant.
     */
    fun updateTypingStatus(conversation: Conversation, event: String) {
        val data = JSONObject()
        data.put("conversationId", conversation.conversationId)
        data.put("recipientType", conversation.type)
        conversation.me?.apply {
            val senderId: String? =
                if (isAnonymous == true) fakeUserId else id
            data.put("senderId", senderId)
        }
        Xlog.d(TAG, "updateTypingStatus():conversation = [${conversation}], event = [${event}], data = [${data}]")
        SocketIORemote.mSocket.emit(event, data, UpdateTypingStatusCallback())
    }

    /**
     * Sends a one-element batch:
     * {"conversations":[{"conversationId","conversationType","lastMessageId"}]}.
     * ReadReceivedMessageAck keeps the message that was read.
     */
    fun readReceivedMessage(conversation: Conversation, lastMessage: ChatMessage) {
        Xlog.d("readReceivedMessage():conversation = [${conversation}], lastMessage = [${lastMessage}]")
        val data = JSONObject()
        data.put("conversationId", conversation.conversationId)
        data.put("conversationType", conversation.type)
        data.put("lastMessageId", lastMessage.id)

        val jsonArray = JSONArray()
        jsonArray.put(data)
        val data2 = JSONObject()
        data2.put("conversations", jsonArray)
        SocketIORemote.mSocket.emit(
            ChatEvent.READ_MESSAGE,
            data2,
            ReadReceivedMessageAck(lastMessage)
        )
    }

    /**
     * Sends {"conversation":{"id","conversationType"}}. Nothing is returned; GetLastReadMessageAck
     * parses the reply as LastReadMessageResponse.
     */
    fun getLastReadMessage(conversation: Conversation) {
        Xlog.d("getLastReadMessage():conversation = [${conversation}]")
        val data = JSONObject()
        data.put("id", conversation.conversationId)
        data.put("conversationType", conversation.type)
        val data3 = JSONObject()
        data3.put("conversation", data)
        SocketIORemote.mSocket.emit(
            ChatEvent.GET_LAST_READ_MESSAGE,
            data3,
            GetLastReadMessageAck(LastReadMessageResponse::class.java)
        )
    }

    /**
     * Sends {"conversation":{"id"}}; onMessageFetched calls this after it handles removed or
     * deleted fetched messages.
     */
    fun deleteConversationLastMessage(conversationId: String) {
        Xlog.d("deleteConversationLastMessage():conversationId = [${conversationId}]")
        val data = JSONObject()
        data.put("id", conversationId)
        val data2 = JSONObject()
        data2.put("conversation", data)
        Xlog.d("deleteConversationLastMessage():data = [${data2}]")
        SocketIORemote.mSocket.emit(
            ChatEvent.DELETE_LAST_MESSAGE,
            data2,
            DeleteConversationLastMessageAck()
        )
    }

    /**
     * Every save made through this method first updates the swipe expiry tip, then stores the
     * conversation through Model.
     */
    fun saveConversation(conversation: Conversation): Conversation {
        checkIfShowMatchExpireTip(conversation)
        return Model.saveConversation(conversation)
    }

    /**
     * Applies only to swipe conversations. A completed match deletes the "swipeMatchExpireTip"
     * card; a match with expiry enabled adds one.
     */
    private fun checkIfShowMatchExpireTip(conversation: Conversation) {
        if (conversation.origin == ConversationType.ORIGIN_SWIPE) {
            if (conversation.swipeMatch != null && conversation.swipeMatch!!.isCompleted()) {
                Model.deleteMessageByEvent(
                    conversation.conversationId!!,
                    "swipeMatchExpireTip"
                )
            } else if (conversation.swipeMatch != null && conversation.swipeMatch!!.isExpiryEnable()) {
                // Long.MAX_VALUE gives the tip the largest possible timestamp. isDuplicate false
                // means repeated saves reuse one tip, and CommonModule.userId must be non-null
                // here.
                addCardMessage(
                    conversation, "swipeMatchExpireTip",
                    Long.MAX_VALUE, false, false, senderId = CommonModule.userId!!
                )
            }
        }
    }

    /**
     * Builds a local Conversation with the own profile first and the friend second, stamps it with
     * the owner, origin and current time, and hands it to Model.createUserConversation.
     */
    fun createConversationChat(
        friend: UserProfile,
        conversationType: String,
        origin: String,
        profileSource: ProfileSource
    ): MutableLiveData<MyResponse<Conversation>> {

        val userProfile = Model.getMyUserProfile()
        val mConversation = Conversation(conversationType)
        mConversation.origin = (origin)
        mConversation.profileSource = (profileSource.name)
        mConversation.ownerId = (CommonModule.userId)
        mConversation.createdAt = (System.currentTimeMillis())
        mConversation.participantList.add(userProfile)
        mConversation.participantList.add(friend)
        return createUserConversation(mConversation)
    }

    /**
     * The conversation and message queries from here down are passed straight through to Model,
     * with their arguments unchanged.
     */
    fun createUserConversation(conversation: Conversation): MutableLiveData<MyResponse<Conversation>> {
        return Model.createUserConversation(conversation)
    }

    fun getConversationPagedLiveList(pageSize: Int): LiveData<PagedList<Conversation>> {
        return Model.getConversationPagedLiveList(pageSize)
    }

    fun getConversationLiveList(): ObjectBoxLiveData<Conversation> {
        return Model.getConversationLiveList()
    }

    fun getConversationById(id: String): Conversation? {
        return Model.getConversationById(id)
    }

    /**
     * The overload without conversationId below is a different Model query.
     */
    fun getMessagePagedLiveList(
        conversationId: String,
        pageSize: Int,
        boundaryCallback: PagedList.BoundaryCallback<ChatMessage>? = null,
        isContainTemporary: Boolean? = null,
    ): LiveData<PagedList<ChatMessage>> {
        return Model.getMessagePagedLiveList(
            conversationId,
            pageSize,
            boundaryCallback,
            isContainTemporary
        )
    }

    fun getMessagePagedLiveList(pageSize: Int): LiveData<PagedList<ChatMessage>> {
        return Model.getMessagePagedLiveList(pageSize)
    }

    /**
     * Asks the server for the messages of a fetched message's conversation, starting from a lower
     * time bound; the reply is handled by SyncMessagesCallback.
     */
    private fun syncMessages(chatMessage: ChatMessage) {
        val data = JSONObject()
        data.put("conversationId", chatMessage.conversationId)
        // Without a conversationId the payload carries no lowerBoundTime.
        chatMessage.conversationId?.apply {
            val lastMessage = Model.getLastUpdateMessage(this)
            // The sync starts from the earlier of the newest local message and the fetched message.
            // For example, local 1000 and fetched 1500 give lowerBoundTime 1000.
            val createdAt = Math.min(lastMessage?.createdAt ?: chatMessage.createdAt, chatMessage.createdAt)
            data.put("lowerBoundTime", createdAt)
        }
        data.put("recipientType", chatMessage.recipientType)
        Xlog.d("syncMessages():data = [${data}]")
        SocketIORemote.mSocket.emit(
            ChatEvent.SYNC_MESSAGES,
            data,
            SyncMessagesCallback(chatMessage, SyncMessageResponse::class.java)
        )
    }

    /**
     * The event is emitted with only an ack and no payload; FetchLastMessagesAck parses the reply
     * as FetchLastMessageReponse.
     */
    fun fetchLastMessages(): MutableLiveData<MyResponse<Conversation>> {
        Xlog.d(TAG, "fetchLastMessages():")
        val requestResponse = MutableLiveData<MyResponse<Conversation>>()
        SocketIORemote.mSocket.emit(
            ChatEvent.FETCH_LAST_MESSAGES,
            FetchLastMessagesAck(FetchLastMessageReponse::class.java)
        )
        return requestResponse
    }

    /**
     * The start is tracked before an empty payload is emitted; RestoreChatsCallback parses the
     * reply as RestoreChatResponse.
     */
    fun restoreChats(): MutableLiveData<MyResponse<Conversation>> {
        Xlog.d(TAG, "restoreChats():")
        Tracker.logEvent("chat_restoreChatStart")
        val requestResponse = MutableLiveData<MyResponse<Conversation>>()
        SocketIORemote.mSocket.emit(
            ChatEvent.RESTORE_CHATS,
            JSONObject(),
            RestoreChatsCallback(RestoreChatResponse::class.java)
        )
        return requestResponse
    }

    /**
     * The profile id is looked up as a conversation id, and a conversation is created only when
     * that lookup finds nothing. A null profile id throws.
     */
    internal fun restoreConversation(response: ChatHistoryResponse) {
        if (getConversationById(response.profile.id!!) == null) {
            createConversationChat(response.profile,
                response.recipientType, ConversationType.ORIGIN_RESTORE_CHAT, ProfileSource.other)
        }
    }

    /**
     * Routes each fetched message. A removed message is handled like a new one and then the
     * server's last message is cleared. A deletion event deletes the conversation locally, then
     * clears the server's last message. Anything else triggers a sync.
     */
    fun onMessageFetched(chatMessage: ChatMessage) {
        if (chatMessage.isRemove == true) {
            onNewMessage(chatMessage)
            deleteConversationLastMessage(chatMessage.conversationId!!)
        } else if (chatMessage.event == ChatEvent.DELETE_CONVERSATION) {
            Model.deleteConversation(chatMessage.conversationId!!)
            deleteConversationLastMessage(chatMessage.conversationId!!)
        } else {
            syncMessages(chatMessage)
        }
    }

    /**
     * Handles a pushed or restored message. Special events are applied and may return early;
     * otherwise the message is saved into its conversation, which is created locally or fetched if
     * missing, and then passed to onMessageReceived.
     */
    fun onNewMessage(message: ChatMessage, isRestoreMessage: Boolean = false) {
        Xlog.d(
            TAG,
            "onNewMessage() :message = [${message.event},${message.content},${message.senderId},${message.conversationId}], isRestoreMessage = [${isRestoreMessage}])"
        )

        // Messages without a conversationId are dropped.
        message.conversationId ?: return

        if (message.event == ChatEvent.DELETE_CONVERSATION) {
            Model.deleteConversation(message.conversationId!!)
            return
        }
        // A gift-opened notice marks the target message named in its extraParams as opened and is
        // not stored itself. Parse failures are printed and ignored.
        if (message.event == "UserGiftOpenedMessage") {
            message.extraParams?.apply {
                try {
                    val messageExtInfo = Gson().fromJson(this, MessageExtInfo::class.java)
                    val targetMessage = Model.getMessageById(messageExtInfo.targetMessageId ?: "")
                    targetMessage?.apply {
                        isGiftOpened = (true)
                        Model.updateMessage(this)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            return
        }

        // For room invitations and room profile messages, roomInfo is parsed from extraParams
        // before saving. A parse failure leaves roomInfo unset, and the message is still saved.
        if (message.event == "InviteAudioRoom" || message.event == "ARProfileMessage") {
            try {
                val room = MyGson.gson.fromJson(
                    message.extraParams,
                    PartyRoom::class.java
                )
                message.roomInfo = room
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if(message.event == "ChatVoiceCallEnabled"){
            // The profile is looked up by the conversationId, and its permission is set to 3
            // unless it already is 3.
            val userProfile = Model.getUserProfile(message.conversationId!!)
            userProfile?.run {
                val chatVoiceCallPermission = userProfile.chatVoiceCallPermission
                if(chatVoiceCallPermission == null || chatVoiceCallPermission != 3){
                    userProfile.chatVoiceCallPermission = 3
                    Model.saveUserProfile(userProfile)
                }
            }
        }


        // Restored messages skip these server follow-ups.
        if (!isRestoreMessage) {
            if (message.event == "identityRevealed"
                || message.event == "userJoinedConversation"
            ) {
                syncRemoteConversation(message.conversationId!!)
            } else if (message.event == "gemReward") {
                ChatRemote.getUserWallet()
            } else if (message.event == "SenderKWViolation") {
                val receivedMessage =
                    Model.getReceiveViolatedKWMessage(message.conversationId ?: "")
                if (receivedMessage != null) return
            }
        }


        var conversation: Conversation? = getConversationById(message.conversationId!!)

        if (conversation == null) {
            //第一次收到消息，需要创建对应的conversation
            if (message.recipientType == ConversationType.TYPE_USER) {
                conversation = Model.createUserConversationOnNewMessage(
                    message,
                    message.senderId!!,
                    userSession.userId
                )

                Model.saveChatMessage(message, conversation, isRestoreMessage)
            } else {
                getConversationAfterNewMessage(message)
            }
        } else {
            Model.saveChatMessage(message, conversation, isRestoreMessage)
        }

        // The sender's profile is fetched only for live one-to-one messages whose sender is not in
        // the local store yet.
        if (message.recipientType == ConversationType.TYPE_USER && message.senderId != null && !isRestoreMessage) {
            if (Model.getUserProfile(message.senderId!!) == null) {
                getUserProfileOfConversation(message.senderId!!, conversation!!)
            }
        }

        onMessageReceived(message, conversation)
    }

    /**
     * Adds the local card that belongs with each kind of received message and updates the
     * conversation's match state. It needs the conversation, so nothing happens without one.
     */
    private fun onMessageReceived(
        message: ChatMessage,
        conversation: Conversation?
    ) {
        conversation ?: return
        if (conversation.isTemporary == true) {
            ChatModel.activeTemporaryConversation(message.conversationId!!)
        }

        message.event?.apply {
            when (this) {
                "instantMatchMessage" -> {
                    // Cards are dated 1 ms before the message so they come just before it: a
                    // message at 1,000,000 gives a card at 999,999. isDuplicate false keeps one
                    // card per event.
                    addCardMessage(conversation, "instantMatch", message.createdAt - 1, false)
                }
                "instantVoiceMessage" -> {
                    // The voice card is placed 130,000 ms, or 130 s, before the message.
                    addCardMessage(conversation, "instantVoice", message.createdAt - 130000, false)
                }
                "ARProfileMessage" -> {
                    addCardMessage(conversation, "audioRoomCard", message.createdAt - 1, false, room = message.roomInfo)
                }
                "FrameGiftMessage" -> {
                    message.extraParams?.apply {
                        try {
                            val audioRoom = Gson().fromJson(this, MessageExtInfo::class.java).audioRoom
                            audioRoom?.run {
                                addCardMessage(conversation, "audioRoomCard", message.createdAt - 1, false, room = audioRoom)
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
                "matchMessage" -> {
                    // Marks the conversation as swipe-origin and adopts the message's match when
                    // there is one; both saves go through saveConversation.
                    addCardMessage(conversation, "swipeMatch", message.createdAt - 1, false, senderId = CommonModule.userId)
                    conversation.origin = ConversationType.ORIGIN_SWIPE
                    if(message.match != null){
                        conversation.swipeMatch = message.match
                        saveConversation(conversation)
                    }
                    saveConversation(conversation)
                }
                "superMatchMessage" -> {
                    addCardMessage(conversation, "superSwipeMatch", message.createdAt - 1, false, senderId = CommonModule.userId)
                    conversation.origin = (ConversationType.ORIGIN_SWIPE)
                    if (message.match != null) {
                        conversation.swipeMatch = message.match
                        saveConversation(conversation)
                    }
                    saveConversation(conversation)
                }
                "newMessage" -> {
                    // A plain message only replaces the match when it brings a completed stage
                    // that the conversation does not have yet.
                    if(message.match != null && message.match?.stage == "completed" && conversation.swipeMatch?.stage != "completed"){
                        conversation.swipeMatch = message.match
                        saveConversation(conversation)
                    }
                }
                "matchExtended" -> {
                    Xlog.d("onMessageReceived() EVENT_MATCH_EXTENDED:message.match:${message.match}")
                    Xlog.d("onMessageReceived() EVENT_MATCH_EXTENDED:conversation.swipeMatch?.matchId ${conversation.swipeMatch?.id}")
                    if (message.match != null) {
                        // The extended-match card is dated 0 and reuses an existing card of the
                        // same event. The method returns after saving, so the save below runs only
                        // when there is no match.
                        addCardMessage(conversation, if (message.match?.superLikedMatch == true) "superSwipeMatch" else "swipeMatch", 0, false, senderId = CommonModule.userId)
                        conversation.swipeMatch = (message.match)
                        saveConversation(conversation)
                        return
                    }
                    saveConversation(conversation)
                }

                "hmuMessage" -> {
                    //hmu消息 提升为posthmu
                    addCardMessage(conversation, "hmuPost", message.createdAt - 1, quote = message.quote, senderId = CommonModule.userId)
                }
            }
        }
    }

    /**
     * Fetches a conversation from the server. isBase picks the "base" or the "full" response
     * format, and the optional callback and the LiveData both go to
     * SyncRemoteConversationCallback.
     */
    fun syncRemoteConversation(
        conversationId: String,
        isBase: Boolean = false,
        callback: GetConversationCallback? = null,
    ): MutableLiveData<MyResponse<Any>> {
        val data = JSONObject()
        data.put("conversationId", conversationId)
        if (isBase) {
            data.put("responseFormat", "base")
        } else {
            data.put("responseFormat", "full")
        }
        val requestResponse = MutableLiveData<MyResponse<Any>>()
        Xlog.d(TAG, "syncRemoteConversation():data = [${data}]")
        SocketIORemote.mSocket.emit(
            ChatEvent.GET_CONVERSATION,
            data,
            SyncRemoteConversationCallback(
                callback,
                requestResponse,
                ConversationResponse::class.java
            )
        )
        return requestResponse
    }

    /**
     * The conversation goes to the ack along with the LiveData, and the reply is parsed as AckOK.
     */
    fun muteConversation(conversation: Conversation): MutableLiveData<MyResponse<AckOK>> {
        val requestResponse = MutableLiveData<MyResponse<AckOK>>()
        val data = JSONObject()
        data.put("conversationId", conversation.conversationId)
        Xlog.d("muteConversation():data = [${data}]")
        SocketIORemote.mSocket.emit(
            ChatEvent.MUTE_CONVERSATION,
            data,
            MuteConversationAck(conversation, requestResponse, AckOK::class.java)
        )
        return requestResponse
    }

    /**
     * Mirrors muteConversation, with its own callback class.
     */
    fun unmuteConversation(conversation: Conversation): MutableLiveData<MyResponse<AckOK>> {
        val requestResponse = MutableLiveData<MyResponse<AckOK>>()
        val data = JSONObject()
        data.put("conversationId", conversation.conversationId)
        Xlog.d("unmuteConversation():data = [${data}]")
        SocketIORemote.mSocket.emit(
            ChatEvent.UNMUTE_CONVERSATION,
            data,
            UnmuteConversationCallback(conversation, requestResponse, AckOK::class.java)
        )
        return requestResponse
    }

    /**
     * Always asks for the full format, and the callback receives the message together with the
     * LiveData. The local JSON here is only logged.
     */
    fun getConversationAfterNewMessage(
        message: ChatMessage,
        requestResponse: MutableLiveData<MyResponse<Conversation>> = MutableLiveData(),
    ): MutableLiveData<MyResponse<Conversation>> {
        val conversationId = message.conversationId
        val data = JSONObject()
        data.put("conversationId", conversationId)
        Xlog.d(TAG, "getConversationAfterNewMessage() data:$data")
        syncRemoteConversation(
            conversationId!!,
            false,
            GetConversationAfterNewMessageCallback(message, requestResponse)
        )
        return requestResponse
    }

    /**
     * The conversationId is sent only for conversation and room recipient types; the callback
     * receives the conversation and parses a UserProfile.
     */
    @Deprecated("invalid feature")
    private fun requestParticipantOfRoom(message: ChatMessage, conversation: Conversation) {
        val data = JSONObject()
        data.put("participantId", message.senderId)
        if (message.recipientType == ConversationType.TYPE_CONVERSATION || message.recipientType == ConversationType.TYPE_ROOM) {
            data.put("conversationId", conversation.conversationId)
        }
        Xlog.d("requestParticipantOfConversation():data = [${data}]")
        SocketIORemote.mSocket.emit(
            ChatEvent.GET_PARTICIPANT,
            data,
            RequestParticipantOfRoomCallback(conversation, UserProfile::class.java)
        )

    }

    /**
     * Fetches a profile without tracking the view; the callback receives the conversation so the
     * result can be tied to it.
     */
    fun getUserProfileOfConversation(
        userId: String,
        conversation: Conversation
    ): MutableLiveData<MyResponse<Any>> {
        val resp = MutableLiveData<MyResponse<Any>>()
        SocketIORemote.chatApi.getUserProfile(userId, false)
            .enqueue(GetUserProfileOfConversationCallback(conversation, resp))
        return resp
    }

    /**
     * The own id goes through CommonRepository; any other id goes through chatApi, with the
     * caller's trackView and origin.
     */
    fun getUserProfileRemote(
        userId: String,
        trackView: Boolean,
        origin: String?
    ): MutableLiveData<MyResponse<UserProfile>> {
        return if (userId == CommonModule.userId) {
            CommonRepository.getMyUserProfileRemote()
        } else {
            val resp = MutableLiveData<MyResponse<UserProfile>>()
            SocketIORemote.chatApi.getUserProfile(userId, trackView, origin)
                .enqueue(
                    GetUserProfileRemoteCallback(
                        resp
                    )
                )
            resp
        }
    }

    fun getUserProfileLiveDB(userId: String): ObjectBoxLiveData<UserProfile> {
        return Model.getUserProfileLive(userId)
    }

    /**
     * The second field of the request is always null here.
     */
    fun sendFriendRequestById(userId: String): MutableLiveData<MyResponse<Void>> {
        val resp = MutableLiveData<MyResponse<Void>>()
        val request = AddFriendRequest(userId, null)
        CommonRemote.commonApi.sendFriendRequest(request).enqueue(BaseCallback(resp))
        return resp
    }

    /**
     * The join is tracked before the web code is emitted; the reply is parsed as
     * JoinAnonymouseReponse.
     */
    fun joinAnonymousChat(webCode: String): MutableLiveData<MyResponse<Conversation>> {
        Xlog.d(TAG, "joinAnonymousChat():webCode = [${webCode}]")
        val data2 = MutableLiveData<MyResponse<Conversation>>()
        val data = JSONObject()
        data.put("webCode", webCode)
        Tracker.logEvent("join_chat_with_webcode")
        SocketIORemote.mSocket.emit(
            ChatEvent.JOIN_ANONYMOUS_CHAT,
            data,
            JoinAnonymousChatAck(data2, JoinAnonymouseReponse::class.java)
        )
        return data2
    }

    /**
     * If there is no other participant, recipientId is left out of the payload. The reply is
     * parsed as ConversationEntity.
     */
    fun revealIdentity(conv: Conversation): MutableLiveData<MyResponse<Conversation>> {
        Xlog.d(TAG, "revealIdentity():conversationId = [${conv.conversationId}]")
        val data2 = MutableLiveData<MyResponse<Conversation>>()
        val data = JSONObject()
        data.put("conversationId", conv.conversationId)
        data.put("recipientId", conv.other?.id)
        Tracker.logEvent("reveal_identity")
        SocketIORemote.mSocket.emit(
            ChatEvent.REVEAL_IDENTITY,
            data,
            RevealIdentityCallback(data2, ConversationEntity::class.java)
        )
        return data2
    }

    /**
     * The local copy is deleted before the request is emitted. A null conversationId throws before
     * either step runs.
     */
    fun deleteConversation(conversation: Conversation): MutableLiveData<MyResponse<AckOK>> {
        Xlog.d("deleteConversation():conversation = [${conversation}]")
        val requestResponse = MutableLiveData<MyResponse<AckOK>>()
        Model.deleteConversation(conversation.conversationId!!)
        val data = JSONObject()
        data.put("conversationId", conversation.conversationId)
        data.put("conversationType", conversation.type)
        SocketIORemote.mSocket.emit(
            ChatEvent.DELETE_CONVERSATION,
            data,
            DeleteConversationAck(requestResponse, AckOK::class.java)
        )
        return requestResponse
    }

    /**
     * Sends {"badge":count} to the server.
     */
    fun syncMessageBadge(count: Int) {
        Xlog.d(TAG, "syncMessageBadge():count = [${count}]")
        val data = JSONObject()
        data.put("badge", count)
        SocketIORemote.mSocket.emit(ChatEvent.SYNC_MESSAGE_BADGE, data, SyncMessageBadgeCallback())
    }

    fun syncAllConversationsStreak() {
        syncConversationsStreak(Model.getAllConversationList())
    }

    /**
     * Only one-to-one conversations with a chatId are sent. For example, three conversations where
     * one is a group and one lacks a chatId give a one-element list. An empty list still emits
     * {"chats":[]}.
     */
    fun syncConversationsStreak(conversations: List<Conversation>) {
        Xlog.d("syncAllConversationsStreak():conversations = [${conversations.size}]")
        val data = JSONArray()
        for (conversation in conversations) {
            if (conversation.chatId != null && conversation.type == ConversationType.TYPE_USER) {
                val data2 = JSONObject()
                data2.put("id", conversation.chatId)
                data2.put("type", conversation.type)
                data.put(data2)
            }
        }
        val data3 = JSONObject()
        data3.put("chats", data)

        Xlog.d("syncAllConversationsStreak():" + data3)
        SocketIORemote.mSocket.emit(
            ChatEvent.SYNC_STREAK,
            data3,
            SyncConversationsStreakCallback(SyncStreakResponse::class.java)
        )
    }

    /**
     * The streak received from the server is written to the local conversations through Model.
     */
    fun onStreakUpdate(streak: Streak) {
        Xlog.d("onStreakUpdate():streak = [${streak}]")
        Model.updateConversationStreak(streak)
    }

    fun getLastUpdatedMessage(conversationId: String): ChatMessage? {
        return Model.getLastUpdateMessage(conversationId)
    }

    fun getLastMatchedMessage(conversationId: String, keyword: String): ChatMessage? {
        return Model.getLastMatchedMessage(conversationId, keyword)
    }

    /**
     * The token is always registered with the platform "android".
     */
    fun postFCMToken(pushToken: String): MutableLiveData<MyResponse<Void>> {
        Xlog.d(TAG, "postFCMToken():pushToken = [${pushToken}]")
        val data2 = MutableLiveData<MyResponse<Void>>()
        val data = PushTokenRequest(pushToken, "android")
        SocketIORemote.chatApi.postFCMToken(data).enqueue(PostFcmTokenCallback(data2))
        return data2
    }

    /**
     * The anonymity flag is 1 only when the other participant is anonymous, and 0 when they are
     * not or are missing. A missing participant also sends an empty user id, and a null
     * conversationId throws.
     */
    fun blockUser(conversation: Conversation): MutableLiveData<MyResponse<Void>> {
        Tracker.logEvent("block_user")
        val data = MutableLiveData<MyResponse<Void>>()
        val data2 = BlockRequest(
            conversation.other?.id ?: "",
            if (conversation.other == null) 0 else if (conversation.other!!.isAnonymous == true) 1 else 0,
            conversation.conversationId!!
        )
        SocketIORemote.chatApi.blockUser(userSession.userId, data2)
            .enqueue(BlockConversationUserCallback(data))
        return data
    }

    /**
     * The feedback is sent under the current session's user id.
     */
    fun feedback(message: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        val request = FeedbackRequest(message)
        SocketIORemote.chatApi.feedback(userSession.userId, request).enqueue(FeedbackCallback(data))
        return data
    }

    /**
     * This overload sends a BlockRequest the caller built, under the given userId.
     */
    fun blockUser(
        userId: String,
        blockRequest: BlockRequest
    ): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        SocketIORemote.chatApi.blockUser(userId, blockRequest)
            .enqueue(BlockUserCallback(data))
        return data
    }

    fun createQuestion(userPostQuestionRequest: CreatePostQuestionRequest): MutableLiveData<MyResponse<CreatePostQuestionResponse>> {
        Xlog.d("createQuestion():userPostQuestionRequest = [${userPostQuestionRequest}]")
        val data = MutableLiveData<MyResponse<CreatePostQuestionResponse>>()
        SocketIORemote.chatApi.createQuestion(userPostQuestionRequest)
            .enqueue(CreateQuestionCallback(data))
        return data
    }

    /**
     * Each call builds a new OkHttpClient. Request.Builder().url throws IllegalArgumentException
     * for a string that is not an HTTP or HTTPS URL, and DownloadFileCallback receives the target
     * dir, name, extension and url.
     */
    fun downloadFile(
        url: String,
        dir: File,
        name: String? = null,
        fileExt: String? = null
    ): MutableLiveData<MyResponse<File>> {
        Xlog.d("SocketRemote", "downloadFile():url = [${url}], dir = [${dir}], name = [${name}], fileExt = [${fileExt}]")
        val requestResponse = MutableLiveData<MyResponse<File>>()
        val client = OkHttpClient()
        val request: Request = Request.Builder().url(url).build()
        client.newCall(request).enqueue(
            DownloadFileCallback(
                requestResponse,
                fileExt,
                name,
                dir,
                url
            )
        )
        return requestResponse
    }

    fun onDestroy() {
    }


}
