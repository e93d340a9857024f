/*
 * Keeps one WebSocket to the voice-call server and translates between it and the app. Outgoing
 * calls wrap a payload in a WebSocketRequest with a destination path, serialize it with Gson and
 * hand it to WsManager. Incoming frames are parsed into a WebSocketResponse, moved to the main
 * thread and routed by destination to the matching SignallingClientListener callback on every
 * registered listener. connect() must run first, because each send is skipped while wsManager is
 * null. Authentication state lives in isAuthenticated and authenticationLive; a closed or failed
 * socket clears the flag and reports an error to all listeners.
 */
package com.garlabex.mario.webrtc

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Xlog
import com.garlabex.mario.remote.CoolDownResponse
import com.garlabex.mario.remote.MatchConfirmRequest
import com.garlabex.mario.remote.MatchConnectedRequest
import com.garlabex.mario.remote.MatchEndRequest
import com.garlabex.mario.remote.MatchExtendRequest
import com.garlabex.mario.remote.MatchExtendedResponse
import com.garlabex.mario.remote.MatchFollowRequest
import com.garlabex.mario.remote.MatchFollowResponse
import com.garlabex.mario.remote.MatchProfile
import com.garlabex.mario.remote.MatchRequest
import com.garlabex.mario.remote.MatchResponse
import com.garlabex.mario.remote.VoipCall
import com.garlabex.mario.remote.VoipCallingResponse
import com.garlabex.mario.remote.VoipCancelRequest
import com.garlabex.mario.remote.VoipEndRequest
import com.garlabex.mario.remote.VoipPrepare
import com.garlabex.mario.webrtc.wsmanager.WsManager
import com.garlabex.mario.webrtc.wsmanager.listener.WsStatusListener
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * These are the server paths used as the destination of each request. onNewMessage matches
 * incoming destinations against the same string values, written out literally.
 */
const val DESTINATION_MATCH = "/voice-call/user/match"
const val DESTINATION_MATCH_CANCEL = "/voice-call/user/match/cancel"
const val DESTINATION_MATCH_CONFIRM = "/voice-call/match-confirm"
const val DESTINATION_FOLLOW = "/voice-call/user/follow"
const val DESTINATION_END_CALL = "/voice-call/end"
const val DESTINATION_OFFER = "/voice-call/offer"
const val DESTINATION_ANSWER = "/voice-call/answer"
const val DESTINATION_ICE = "/voice-call/candidate"
const val DESTINATION_EXTEND = "/voice-call/extend"
const val DESTINATION_AUTHENTICATION = "/voice-call/authentication"
const val DESTINATION_CONNECTED = "/voice-call/connected"
const val MATCH_CONFIRM_ACCEPT = "ACCEPT"
const val MATCH_CONFIRM_REJECT = "REJECT"
const val MATCH_CONFIRM_TIMEUP_ACCEPT = "TIMEUP_ACCEPT"
const val DESTINATION_MATCH_PROFILE = "/voice-call/match-profile"
const val DESTINATION_COOL_DOWN = "/voice-call/user/match/cooldown"
const val DESTINATION_VOIP_REQUEST = "/voice-call/realtime/request-call"
const val DESTINATION_VOIP_CANCEL = "/voice-call/realtime/cancel-call"
const val DESTINATION_VOIP_PREPARE = "/voice-call/realtime/prepare-call"
const val DESTINATION_VOIP_ANSWER = "/voice-call/realtime/answer-call"
const val DESTINATION_VOIP_CONNECTED = "/voice-call/realtime/call-connected"
const val DESTINATION_VOIP_END = "/voice-call/realtime/call-end"

/**
 * Process-wide singleton holding one signalling socket. Listeners are assigned before connect();
 * every socket callback and dispatched message goes to each of them.
 */
object OKHttpSignallingClient {

    /**
     * Lazily created. onNewMessage posts true to it on the first authentication reply and never
     * posts false, so observers get a one-way signal while isAuthenticated tracks the current
     * state.
     */
    val authenticationLive by lazy { MutableLiveData<Boolean>() }

    /**
     * True only between a successful authentication reply and the next close, failure or
     * onDestroy().
     */
    var isAuthenticated = false

    /**
     * One listener per owner class (instant match in MarioViewModel, chat voice call in
     * VoipViewModel): setting one replaces only its owner's earlier listener, and every event
     * reaches all of them.
     */
    private val listeners = LinkedHashMap<Class<*>, SignallingClientListener>()
    /**
     * The getter returns the value whose key was first added most recently, because replacing an
     * existing key keeps its old position in the LinkedHashMap. With no listener set, last()
     * throws NoSuchElementException, so check isListenerInitialized() first. The setter keys by
     * the enclosing class, so an anonymous object written inside a class replaces any earlier one
     * from that same class.
     */
    var listener: SignallingClientListener
        get() = listeners.values.last()
        set(value) { listeners[value.javaClass.enclosingClass ?: value.javaClass] = value }

    fun isListenerInitialized(): Boolean = listeners.isNotEmpty()

    /**
     * Iterates over a copy, so a callback can set a new listener during dispatch without
     * disturbing the loop over the map.
     */
    private fun each(event: SignallingClientListener.() -> Unit) = listeners.values.toList().forEach(event)

    var wsManager: WsManager? = null

    /**
     * A ping every 15 seconds keeps the socket active through idle periods and lets OkHttp notice
     * a dead connection. retryOnConnectionFailure lets it retry a failed connection attempt.
     */
    var okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
        .pingInterval(15, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    private val gson = Gson()

    /**
     * Requires both the server's authentication reply and a live socket. A null wsManager makes
     * the second test false.
     */
    fun isActive(): Boolean {
        Xlog.d("isActive(): isAuthenticated :$isAuthenticated,wsManager?.isWsConnected :${wsManager?.isWsConnected()}")
        return isAuthenticated && wsManager?.isWsConnected() == true
    }

    fun connect(context: Context) {
        val osVersion = Build.VERSION.SDK_INT.toString()
        val appVersion = AppUtil.getVersionName()
        val userTimezone = AppUtil.getTimeZoneOffset().toString()
        // The access token, platform, app version, timezone offset and OS version all travel as
        // query parameters of the connect URL.
        val address = "${Constants.MARIO_ADDRESS}/voice-call?accessToken=${CommonRemote.token}" +
                "&platform=android&appVersion=$appVersion&userTimezone=$userTimezone&osVersion=$osVersion"
        // MARIO_ADDRESS carries its scheme (ws:// or wss://)
        val wsUrl = address
        // Stops any earlier manager before the field is overwritten; otherwise it would be left
        // running with no reference to it.
        wsManager?.stopConnect()
        // needReconnect(true) asks WsManager to reconnect on its own after a drop.
        wsManager = WsManager.Builder(context)
            .wsUrl(wsUrl)
            .needReconnect(true)
            .client(okHttpClient)
            .build()
        wsManager!!.startConnect()
        // The status listener is set after startConnect(). Each callback below fans out to all
        // registered listeners through each().
        wsManager!!.setWsStatusListener(object : WsStatusListener() {
            override fun onOpen(response: Response) {
                super.onOpen(response)
                each { onConnectionEstablished() }
            }

            // Incoming messages are handled on the main thread.
            override fun onMessage(text: String?) {
                super.onMessage(text)
                text?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        onNewMessage(text)
                    }
                }
            }

            override fun onMessage(bytes: ByteString?) {
                super.onMessage(bytes)
                bytes?.let {

                    GlobalScope.launch(Dispatchers.Main) {
                        // Binary frames are decoded with the platform default charset, which is
                        // UTF-8 on Android, and then take the same path as text frames.
                        onNewMessage(String(bytes.toByteArray()))
                    }
                }
            }

            override fun onReconnect() {
                super.onReconnect()
            }

            override fun onClosing(code: Int, reason: String?) {
                super.onClosing(code, reason)
            }

            // A normal close is reported the same way as a failure, with a null throwable.
            override fun onClosed(code: Int, reason: String?) {
                super.onClosed(code, reason)
                connectFail()
            }

            override fun onFailure(t: Throwable?, response: Response?) {
                super.onFailure(t, response)
                connectFail(t)
            }
        })

    }

    private fun onNewMessage(data: String) {
        // Gson fills WebSocketResponse from the envelope. Its data part is parsed a second time
        // below into the type that the destination calls for.
        val wsResponse = gson.fromJson(data, WebSocketResponse::class.java)
        val destination = wsResponse.destination
        val wsData = wsResponse.data
        Xlog.d("incoming destination = [${destination}]")
        Xlog.d("incoming data = [${data}]")
        // Only an explicit false stops here. A missing success field, which is null, passes on to
        // the destination switch.
        if (wsResponse.success == false) {
            each { onError(wsResponse.error, null) }
            return
        }
        // A destination not listed here is dropped without any callback.
        when (destination) {
            "/voice-call/authentication" -> {
                // Checking the current value first keeps repeated authentication replies from
                // posting true again.
                if (authenticationLive.value != true) authenticationLive.postValue(true)
                // success is true or null here, since false already returned above. A null value
                // leaves the client unauthenticated.
                isAuthenticated = wsResponse.success == true
                each { onAuthentication(wsResponse) }
            }
            "/voice-call/user/match" -> {
                val matchResponse = gson.fromJson(wsData, MatchResponse::class.java)
                each { onMatch(matchResponse) }
            }
            "/voice-call/match-profile" -> {
                val matchProfile = gson.fromJson(wsData, MatchProfile::class.java)
                each { onMatchProfile(matchProfile) }
            }
            "/voice-call/user/match/cooldown" -> {
                val coolDownResponse = gson.fromJson(wsData, CoolDownResponse::class.java)
                each { onCoolDown(coolDownResponse) }
            }
            "/voice-call/offer" -> {
                val sdp = gson.fromJson(wsData, SDPResponse::class.java)
                each { onOfferReceived(sdp) }
            }
            "/voice-call/match-confirm" -> {
                val matchConfirmRequest = gson.fromJson(wsData, MatchConfirmRequest::class.java)
                each { onMatchConfirm(matchConfirmRequest) }
            }
            "/voice-call/answer" -> {
                val sdp = gson.fromJson(wsData, SDPResponse::class.java)
                each { onAnswerReceived(sdp) }
            }
            "/voice-call/candidate" -> {
                // Candidates arrive in the same SDPResponse type used for offers and answers,
                // which ice() also fills with an ICE value.
                val sdp = gson.fromJson(wsData, SDPResponse::class.java)
                each { onIceCandidateReceived(sdp) }
            }
            "/voice-call/extend" -> {
                val matchExtendedResponse =
                    gson.fromJson(wsData, MatchExtendedResponse::class.java)
                each { onExtend(matchExtendedResponse) }
            }
            "/voice-call/user/follow" -> {
                val matchFollowResponse =
                    gson.fromJson(wsData, MatchFollowResponse::class.java)
                each { onFollow(matchFollowResponse) }
            }
            "/voice-call/realtime/request-call" -> {
                val callingResponse =
                    gson.fromJson(wsData, VoipCallingResponse::class.java)
                each { onVoipCallRequest(callingResponse) }
            }
            "/voice-call/realtime/cancel-call" -> {
                val voipCall =
                    gson.fromJson(wsData, VoipCall::class.java)
                each { onVoipCallCancel(voipCall) }
            }
            "/voice-call/realtime/prepare-call"-> {
                val voipPrepare =
                    gson.fromJson(wsData, VoipPrepare::class.java)
                each { onVoipCallPrepare(voipPrepare) }
            }
            "/voice-call/realtime/answer-call"-> {
                val voipCall =
                    gson.fromJson(wsData, VoipCall::class.java)
                each { onVoipCallAnswer(voipCall) }
            }

        }
    }


    /**
     * Clears isAuthenticated and sends every listener a WebSocketError with code -1. With no
     * throwable, as from onClosed, both the message and the type become the text "null", because
     * toString() is called on a null value.
     */
    private fun connectFail(e: Throwable? = null) {
        Xlog.d("connectFail():e = [${e}]")
        isAuthenticated = false
        each { onError(
            WebSocketError(-1, e?.message.toString(), e?.javaClass.toString()),
            e
        ) }
    }

    /**
     * Marks the client unauthenticated and stops the socket. The listeners map is left as it is.
     */
    fun onDestroy() {
        isAuthenticated = false
        wsManager?.stopConnect()
    }

    fun match(matchRequestId: String, origin: Int) {
        // The message is sent whether or not isActive() is true; the check is only logged. Each
        // send method below does nothing while wsManager is null.
        Xlog.d("match() isActive:${isActive()}")

        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/user/match", MatchRequest(
                        matchRequestId,
                        origin = origin
                    )
                )
            )
        )
    }

    fun connected(matchId: String, connectedType: String?, protocol: String?) {
        Xlog.d("connected():matchId = [${matchId}], connectedType = [${connectedType}], protocol = [${protocol}]")
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/connected", MatchConnectedRequest(
                        matchId,
                        connectedType,
                        protocol
                    )
                )
            )
        )
    }

    fun cancel(matchRequestId: String) {
        // Reuses MatchRequest with only the request id filled, sent to the cancel path.
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/user/match/cancel", MatchRequest(
                        matchRequestId
                    )
                )
            )
        )
    }

    /**
     * The confirm string is sent as the confirm field.
     */
    fun matchConfirm(confirm: String, matchId: String, matchRequestId: String) {
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/match-confirm", MatchConfirmRequest(
                        matchRequestId = matchRequestId,
                        matchId = matchId,
                        confirm = confirm,
                    )
                )
            )
        )
    }

    fun sdp(matchId: String?, recipientId: String, sdp: SessionDescription) {
        Xlog.d("sdp():matchId = [${matchId}], recipientId = [${recipientId}], sdp = [${sdp}]")
        // Any type other than OFFER, such as ANSWER, goes to the answer path. The type travels in
        // its canonical lowercase form, for example "offer".
        val address = if (sdp.type == SessionDescription.Type.OFFER) {
            "/voice-call/offer"
        } else {
            "/voice-call/answer"
        }

        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    address, SDPResponse(
                        recipientId = recipientId, matchId = matchId,
                        sdp = Sdp(
                            sdp.description,
                            sdp.type.canonicalForm()
                        )
                    )
                )
            )
        )
    }

    fun ice(matchId: String?, recipientId: String, ice: IceCandidate) {
        // The candidate's three fields are copied into ICE and sent in an SDPResponse with no sdp
        // set.
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/candidate", SDPResponse(
                        recipientId = recipientId, matchId = matchId,
                        ice = ICE(
                            ice.sdp,
                            ice.sdpMid,
                            ice.sdpMLineIndex
                        ),
                    )
                )
            )
        )
    }

    fun endCall(callEndRequest: MatchEndRequest) {
        // Forwards the caller-built request unchanged to the end path.
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/end", callEndRequest
                )
            )
        )
    }

    fun extend(
        matchId: String,
        matchRequestId: String
    ) {

        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/extend",
                    MatchExtendRequest(matchId = matchId, matchRequestId = matchRequestId)
                )
            )
        )
    }

    fun follow(followeeId: String?) {

        // A null followeeId is passed into MatchFollowRequest as it is.
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/user/follow",
                    MatchFollowRequest(followeeId)
                )
            )
        )
    }
    fun voipCallRequest(
        requestId: String,
        calleeId: String,
    ) {
        Xlog.d("voipCallRequest():requestId = [${requestId}], calleeId = [${calleeId}]")

        // The current user is sent as the caller. CommonModule.userId!! throws if no user id is
        // set.
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/realtime/request-call",
                    VoipCall(requestId, CommonModule.userId!!, calleeId)
                )
            )
        )
    }
    fun voipCallCancel(request: VoipCancelRequest) {
        Xlog.d("voipCallCancel():request = [${request}]")

        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/realtime/cancel-call",
                    request
                )
            )
        )
    }

    fun voipCallAnswer(requestId: String,callerId: String, event: VoipCall.VoipCallEvent) {
        Xlog.d("voipCallAnswer():requestId = [${requestId}], callerId = [${callerId}], event = [${event}]")
        // Here the current user fills the callee slot, the reverse of voipCallRequest().
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/realtime/answer-call",
                    VoipCall(requestId,callerId, CommonModule.userId!!,event)
                )
            )
        )
    }
    fun voipCallConnected(requestId: String, callerId: String, calleeId: String) {
        Xlog.d("voipCallConnected():requestId = [${requestId}], callerId = [${callerId}], calleeId = [${calleeId}]")
        // Unlike the request and the answer, both ids come from the caller, so CommonModule.userId
        // is not read.
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/realtime/call-connected",
                    VoipCall(requestId, callerId, calleeId)
                )
            )
        )
    }

    fun voipEndCall(request:VoipEndRequest){
        Xlog.d("voipEndCall():request = [${request}]")
        // Forwards the given request unchanged to the call-end path.
        wsManager?.sendMessage(
            gson.toJson(
                WebSocketRequest(
                    "/voice-call/realtime/call-end",
                    request
                )
            )
        )
    }

}
