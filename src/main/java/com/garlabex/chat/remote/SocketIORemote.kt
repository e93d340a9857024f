/*
 * Keeps one Socket.IO connection to the chat server and turns its server events into calls on the
 * chat repository and model, and into LiveData values that observers read. init must run first,
 * because it creates the lateinit socket and stores the context. connect then registers every
 * listener and opens the socket. On connect the client emits AUTHENTICATE with the stored token,
 * and the server answers with an authenticated event (which triggers a client-ready emit and
 * several syncs) or an unauthorized event (which disconnects and refreshes the token).
 * socketStatus follows these transitions, and most handlers parse only the first event argument as
 * JSON.
 */
package com.garlabex.chat.remote

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.chat.remote.bean.MatchEndResponse
import com.garlabex.chat.remote.bean.MessageReadResponse
import com.garlabex.chat.remote.bean.TypingEvent
import com.garlabex.chat.repository.ChatEvent
import com.garlabex.chat.repository.Repository
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.MyGson
import com.garlabex.common.SP
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.StreakUpdateResponse
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.flash.FlashRemote
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONObject

object SocketIORemote {
    /**
     * These state codes are the values posted to socketStatus.
     */
    const val STATE_DISCONNECTED = 0
    const val STATE_CONNECTED = 1
    const val STATE_AUTHENTICATED = 2
    const val STATE_UNAUTHORIZED = 3

    /**
     * Both lateinit fields are set only by init; connect, tryReconnect and disconnect throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var mSocket: Socket
    /**
     * Read by onAuthed to look up the stored reinstall user in shared preferences.
     */
    lateinit var context:Context

    /**
     * Listeners update this with postValue rather than setValue, because Emitter callbacks run off
     * the main thread, where setValue throws.
     */
    val socketStatus: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Only typing-started payloads are posted here.
     */
    val typingEventLiveData: MutableLiveData<TypingEvent> by lazy {
        MutableLiveData<TypingEvent>()
    }

    /**
     * Holds the swipe-like badge count taken from LIKE_COUNT_UPDATED events.
     */
    val amourLikeBadgeLive: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }


    /**
     * Captured once, when the object is first initialised, from ChatRemote.
     */
    var chatApi = ChatRemote.chatApi

    /**
     * Creates the socket without opening it. Reconnection is effectively unlimited, with waits
     * starting at 1 s and capped at 5 s, and a 60 s connect timeout. Only the websocket transport
     * is allowed, so there is no long-polling fallback.
     */
    fun init(context: Context) {
        this.context = context
        val option = IO.Options()
        option.reconnection = true
        option.reconnectionAttempts = Int.MAX_VALUE
        option.reconnectionDelay = 1000L
        option.reconnectionDelayMax = 5000L
        option.timeout = 60000L
        option.transports = arrayOf("websocket")
        mSocket = IO.socket(Constants.CHAT_SERVER_URL, option)
        Xlog.d("SocketRemote", "init()-->mSocket:$mSocket")
    }

    /**
     * Marks the socket connected and starts authentication; STATE_AUTHENTICATED is set only later,
     * when the server sends the authenticated event.
     */
    private val onConnect = Emitter.Listener { args ->
        Xlog.d("SocketRemote", "onConnect call() called with: arg = [$args]")
        args.forEach {

        }
        socketStatus.postValue(STATE_CONNECTED)
        Xlogin()
    }

    /**
     * Both this status and the one posted on connect errors are overwritten when the client's
     * automatic reconnection fires onConnect again.
     */
    private val onDisconnect = Emitter.Listener { args ->
        Xlog.d("SocketRemote", "onDisconnect call() called with: arg = [$args]")
        socketStatus.postValue(STATE_DISCONNECTED)
    }

    /**
     * Registered for both connect errors and connect timeouts.
     */
    private val onConnectError = Emitter.Listener { args ->
        Xlog.d("SocketRemote", "onConnectError call() called with: arg = [$args]")
        socketStatus.postValue(STATE_DISCONNECTED)
    }

    /**
     * Only args[0] is parsed, as a ChatMessage, and handed to the repository; any extra arguments
     * are only logged.
     */
    private val onNewMessage = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("SocketRemote" + this, "onNewMessage call() called with: arg = [$it]")
        }
        if (args.isNotEmpty()) {
            val message = MyGson.gson.fromJson(args[0].toString(), ChatMessage::class.java)
            Repository.onNewMessage(message)
        }


    }




    /**
     * off() first clears every listener, so calling connect repeatedly does not stack duplicate
     * handlers that would each process the same event.
     */
    fun connect() {
        Xlog.d("SocketRemote", "connect():")
        mSocket.off()
        mSocket
                .on(Socket.EVENT_CONNECT, onConnect)
                .on(Socket.EVENT_DISCONNECT, onDisconnect)
                .on(Socket.EVENT_CONNECT_ERROR, onConnectError)
                .on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError)
                .on(ChatEvent.AUTHENTICATED, onAuthed)
                .on(ChatEvent.UNAUTHORIZED, onUnAuthed)
                .on(ChatEvent.NEW_MESSAGE, onNewMessage)
                .on(ChatEvent.TYPING_STARTED, onTypingStarted)
                .on(ChatEvent.TYPING_ENDED, onTypingEnded)
                .on(ChatEvent.UPDATE_STREAK, onStreakUpdate)
                .on(ChatEvent.MESSAGE_READ, onMessageRead)
                .on(ChatEvent.CHAT_ROOM_STARTED, onRoomChatStarted)
                .on(ChatEvent.PARTICIPANT_REMOVED, onParticipantRemoved)
                .on(ChatEvent.INSTANT_CHAT_MATCH_END, onUserMatchEnded)
                .on(ChatEvent.INSTANT_CHAT_MATCH_PROFILE, onInstantChatMatchProfile)
                .on(ChatEvent.DELETE_CONVERSATION, onConversationDelete)
                .on(ChatEvent.LIKE_COUNT_UPDATED, onLikeCountUpdate)
        mSocket.connect()
    }

    /**
     * Does nothing while connected; otherwise it fully tears down the socket before rebuilding
     * listeners and reconnecting.
     */
    fun tryReconnect() {
        Xlog.v("tryReconnect() mSocket.connected():" + mSocket.connected())
        if (!mSocket.connected()) {
            disconnect()
            connect()
        }
    }

    /**
     * The status is posted here directly because off() removes onDisconnect before disconnect()
     * runs, so that listener would not report the change.
     */
    fun disconnect() {
        Xlog.d("SocketRemote", "disconnect():")
        socketStatus.postValue(STATE_DISCONNECTED)
        mSocket.off()
        mSocket.disconnect()
    }

    /**
     * A missing streak field makes the !! throw, which the catch swallows, so the event is
     * ignored.
     */
    private val onStreakUpdate = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("Socket.io onStreakUpdate call() called with: arg = [$it]")

        }
        if (args.isNotEmpty()) {
            try {
                val response = MyGson.gson.fromJson(args[0].toString(), StreakUpdateResponse::class.java)
                Repository.onStreakUpdate(response.streak!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }

    /**
     * Passes only lastMessageId to the model.
     */
    private val onMessageRead = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("Socket.io onMessageRead call() called with: arg = [$it]")

        }
        if (args.isNotEmpty()) {
            try {
                val response = MyGson.gson.fromJson(args[0].toString(), MessageReadResponse::class.java)
                Model.setMessageRead(response.lastMessageId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * A payload without conversationId makes getString throw JSONException, and no sync happens.
     */
    private val onRoomChatStarted = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("Socket.io onRoomChatStarted call() called with: arg = [$it]")

        }
        if (args.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(args[0].toString())
                val conversationId = jsonObject.getString("conversationId")
                Repository.syncRemoteConversation(conversationId)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The conversation named in the payload is re-synced from the server as a whole.
     */
    private val onParticipantRemoved = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("Socket.io onParticipantRemoved call() called with: arg = [$it]")

        }
        if (args.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(args[0].toString())
                val conversationId = jsonObject.getString("conversationId")
                val participantId = jsonObject.getString("participantId")
                Repository.syncRemoteConversation(conversationId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    private val onTypingStarted = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("SocketRemote" + this, "onTypingStarted call() called with: arg = [$it]")
        }
        if (args.isNotEmpty()) {
            val event = MyGson.gson.fromJson(args[0].toString(), TypingEvent::class.java)
            typingEventLiveData.postValue(event)
        }
    }

    private val onTypingEnded = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("SocketRemote" + this, "onTypingEnded call() called with: arg = [$it]")
        }
    }


    /**
     * Order matters: status first, then CLIENT_READY, then an optional chat restore, then the
     * last-message fetch and streak sync. For example, if the stored ReInstallUser is "u1" and
     * CommonModule.userId is "u1", chats are restored; if it is null, empty or a different id,
     * only the fetch and sync run.
     */
    private val onAuthed = Emitter.Listener { args ->
        Xlog.d("SocketRemote", "onAuthed call() called with: arg = [$args]")
        socketStatus.postValue(STATE_AUTHENTICATED)
        onClientReady()
        val user = SP.getString(context, "ReInstallUser")
        if(!user.isNullOrEmpty() && user== CommonModule.userId){
            Repository.restoreChats()
        }
        Repository.fetchLastMessages()
        Repository.syncAllConversationsStreak()
    }

    /**
     * user has been unAuthed, need refresh token then
     */
    private val onUnAuthed = Emitter.Listener { args ->
        Xlog.d("SocketRemote", "onUnAuthed call() called with: args = [$args]")
        args.forEach {
            Xlog.d("SocketRemote", "onUnAuthed call() called with: arg = [$it]")
        }
        disconnect()
        CommonRemote.refreshToken()
    }

    /**
     * Sends the device's current time with its zone offset (the Z pattern yields a form like
     * +0100). The acknowledgement is only logged, and errorCall runs the JsonAck default before
     * logging.
     */
    private fun onClientReady() {
        val json = JSONObject()
        json.put("currentTime", StringUtils.getFormatTimeStamp("yyyy-MM-dd HH:mm:ssZ"))
        Xlog.d("onClientReady(): " + json)
        mSocket.emit(ChatEvent.CLIENT_READY, json, object : JsonAck() {
            override fun jsonCall(arg: JSONObject) {
                Xlog.d("CLIENT_READY jsonCall():arg = [$arg]")
            }

            override fun errorCall(arg: AckError?) {
                super.errorCall(arg)
                Xlog.d("CLIENT_READY errorCall():arg = [$arg]")
            }
        })
    }

    /**
     * Authenticates the freshly connected socket. The outcome arrives as the AUTHENTICATED or
     * UNAUTHORIZED event, not through this ack, which only logs.
     */
    private fun Xlogin() {
        Xlog.d("SocketRemote", "Xlogin():")
        val user = JSONObject().also {
            it.put("platform", "android")
            it.put("appVersion", AppUtil.versionName)
            // The token is read at emit time, so the token current at each connect is the one
            // sent.
            it.put("token", CommonRemote.token)
            it.put("osVersion", Build.VERSION.SDK_INT.toString())
        }
        mSocket.emit(ChatEvent.AUTHENTICATE, user, Ack {
            Xlog.d("SocketRemote", "Xlogin() ack:")
        })
    }


    /**
     * Forwards the parsed profile to FlashRemote's LiveData unchanged.
     */
    private val onInstantChatMatchProfile = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("Socket.io onInstantChatMatchProfile call() called with: arg = [$it]")

        }
        if (args.isNotEmpty()) {
            try {
                val response = MyGson.gson.fromJson(args[0].toString(), MatchEndResponse::class.java)
                FlashRemote.instantChatMatchProfileLive.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * A code of 200 is tracked as user_matched with the response's bucket. Any other code is
     * tracked as match_failed, with reason "failed" when retry is true and "retryFailed" when it
     * is false.
     */
    private val onUserMatchEnded = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("Socket.io onUserMatchEnded call() called with: arg = [$it]")

        }
        if (args.isNotEmpty()) {
            try {
                val response = MyGson.gson.fromJson(args[0].toString(), MatchEndResponse::class.java)
                if (response.code == 200) {
                    Tracker.logEvent("user_matched", Bundle().also {
                        it.putInt("bucket", response.bucket)
                        // ageSegment is added only when both the profile and its segment are
                        // non-null.
                        CommonModule.myProfile?.ageSegment?.let { ageSegment ->
                            it.putString("ageSegment", ageSegment)
                        }
                    })
                } else {
                    Tracker.logEvent("match_failed", Bundle().also {
                        it.putString("reason", if (response.retry) "failed" else "retryFailed")
                        CommonModule.myProfile?.ageSegment?.let { ageSegment ->
                            it.putString("ageSegment", ageSegment)
                        }
                    })
                }

                // The response is posted for both success and failure codes.
                FlashRemote.instantMatchEndResponseLive.postValue(response)
            } catch (e: Exception) {
                // On a parse error, observers still receive a result: a MatchEndResponse built
                // with -1, which is not the 200 success code.
                e.printStackTrace()
                Tracker.logEvent("match_failed", "reason", "Exception:" + args[0])
                FlashRemote.instantMatchEndResponseLive.postValue(MatchEndResponse(-1))

            }

        }

    }


    /**
     * Both conversationId and conversationType must be present; if either key is missing,
     * getString throws and the conversation is not deleted.
     */
    private val onConversationDelete = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("Socket.io onConversationDelete call() called with: arg = [$it]")

        }
        if (args.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(args[0].toString())
                val conversationId = jsonObject.getString("conversationId")
                val conversationType = jsonObject.getString("conversationType")
                Model.deleteConversation(conversationId);
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * getInt throws when swipeLikeBadgeCount is missing or not numeric, and then no badge value is
     * posted.
     */
    private val onLikeCountUpdate = Emitter.Listener { args ->
        args.forEach {
            Xlog.d("Socket.io onLikeCountUpdate call() called with: arg = [$it]")

        }
        if (args.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(args[0].toString())
                val badgeCount = jsonObject.getInt("swipeLikeBadgeCount")
                amourLikeBadgeLive.postValue(badgeCount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
