/*
 * Runs the instant voice call flow: matching with a stranger over the signalling websocket,
 * setting up a WebRTC audio connection, and tracking confirm, extend and follow state for the UI.
 * init installs a listener on the shared OKHttpSignallingClient that turns server events into
 * LiveData updates and forwards them to the optional onSignallingClientListener. The listener's
 * onMatch needs init's Context, so init must run before matching. startInstantVoiceMatch checks
 * cool-down and quota, makes sure the socket is authenticated, resets per-match state and sends
 * the match request 2 s later. On a MATCHED result an RTCClient is built and offer/answer and ICE
 * are exchanged. ICE state then drives rtcConnectionStateLive and endVoiceCall, and every
 * analytics event is tagged with matchRequestId.
 */
package com.garlabex.mario

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.common.CommonModule
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.mario.remote.CoolDownResponse
import com.garlabex.mario.remote.MarioRemote
import com.garlabex.mario.remote.MatchConfirmRequest
import com.garlabex.mario.remote.MatchEndRequest
import com.garlabex.mario.remote.MatchExtendedResponse
import com.garlabex.mario.remote.MatchFollowResponse
import com.garlabex.mario.remote.MatchProfile
import com.garlabex.mario.remote.MatchResponse
import com.garlabex.mario.ui.GemInstantVoiceCallDialog
import com.garlabex.mario.ui.InstantVoiceBeforeCallFragment
import com.garlabex.mario.ui.InstantVoiceCallCoolDownDialog
import com.garlabex.mario.webrtc.AppSdpObserver
import com.garlabex.mario.webrtc.OKHttpSignallingClient
import com.garlabex.mario.webrtc.PeerConnectionObserver
import com.garlabex.mario.webrtc.RTCClient
import com.garlabex.mario.webrtc.SDPResponse
import com.garlabex.mario.webrtc.SignallingClientListener
import com.garlabex.mario.webrtc.WebSocketError
import com.garlabex.mario.webrtc.WebSocketResponse
import java.util.UUID
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Values for the origin argument that the startInstantVoiceMatch chain passes through to
 * signallingClient.match.
 */
const val ORIGIN_NEW_MATCH = 0
const val ORIGIN_MATCH_FAIL = 1
const val ORIGIN_MATCH_END = 2

/**
 * The numbers held by rtcConnectionStateLive; the code posts these same values as the literals 0,
 * 1 and 2.
 */
const val CONNECT_STATE_NEW = 0
const val CONNECT_STATE_CONNECTED = 1
const val CONNECT_STATE_CLOSED = 2

/**
 * The values of extendStateLive. BOTH (3) means this user and the other side have each asked to
 * extend.
 */
const val EXTEND_STATE_NONE = 0
const val EXTEND_STATE_ME = 1
const val EXTEND_STATE_OTHER = 2
const val EXTEND_STATE_BOTH = 3

/** 통화종료사유 */
const val CALLEND_UNKNOWNERROR = "UnknownError"
/**
 * Reasons passed to endVoiceCall. Each is sent in MatchEndRequest and appended to the
 * "voiceCall_end" analytics event name.
 */
const val CALLEND_DISCONNECTEDPEER = "DisconnectedPeer"
const val CALLEND_TIMEUP = "Timeup"
const val CALLEND_USERHANGUP = "UserHangup"

/**
 * String values posted to matchConfirmStateLive when the match outcome is known.
 */
const val MatchConfirmMatched = "MatchConfirmMatched"
const val MatchConfirmReject = "MatchConfirmReject"

/**
 * Holds the state of a single match at a time; initMatchedUser clears it before each new search.
 */
class MarioViewModel : BaseUserViewModel() {
    /**
     *  RTC 连接状态：
     *  1. 未连接，值为 null 或 0
     *  2. 已连接（通话中），值为 1
     *  3. 已结束，值为 2，直到下次匹配重置为 0
     */
    val rtcConnectionStateLive by lazy { MutableLiveData<Int>() }
    /**
     * Set only when a MATCHED response arrives and cleared by initMatchedUser. matchId,
     * matchDuration and the matched-user getters all read through it.
     */
    var matchResponse: MatchResponse? = null
    /**
     * Non-null from a MATCHED response until closeRTCConnect runs.
     */
    var rtcClient: RTCClient? = null


    /**
     * The profile pushed by the server for the current match. confirmMatch and sendFollowMessage
     * read their ids from it.
     */
    var matchProfile: MatchProfile? = null
    /**
     * Holds EXTEND_STATE values, driven by extendVoiceTime (local request) and
     * receiveVoiceTimeExtended (peer request).
     */
    val extendStateLive by lazy { MutableLiveData<Int>() }
    /**
     * A single-event LiveData, so each follow result reaches observers as a one-off event.
     */
    val followStateLive by lazy { SingleEventLiveData<MatchFollowResponse>() }
    val matchConfirmStateLive by lazy { MutableLiveData<String>() }
    /**
     * A secondary listener that receives the events forwarded by init's listener.
     * startInstantVoiceMatch2 sets it for one authentication round and clears it after the first
     * auth or error callback.
     */
    var onSignallingClientListener: SignallingClientListener? = null
    /**
     * Tags the match, cancel, confirm, extend and end requests and every analytics event. Only
     * initMatchRequestId replaces it, so successive matches share one id unless that is called.
     */
    var matchRequestId = UUID.randomUUID().toString()

    /**
     * A shared client object rather than a new instance. Assigning its listener in init replaces
     * any listener set before.
     */
    var signallingClient = OKHttpSignallingClient

    /**
     * When WebRTC finishes creating the local offer or answer, sends it through signalling to the
     * matched user. It sends nothing if there is no match id yet.
     */
    private val sdpObserver = object : AppSdpObserver() {
        override fun onCreateSuccess(sessionDescription: SessionDescription?) {
            super.onCreateSuccess(sessionDescription)
            Log.d(
                "SdpObserver",
                "onCreateSuccess SessionDescription ():type = [" + sessionDescription?.type + "],description = [" + sessionDescription?.description + "]"
            )
            if (sessionDescription != null) {
                val matchId = this@MarioViewModel.matchId
                if (matchId != null) {
                    signallingClient.sdp(matchId, this@MarioViewModel.matchedUserId, sessionDescription)
                }
            }
        }
    }

    /**
     * Every read while no match id is known logs a "get_voice_match_id_null" event.
     */
    val matchId: String?
        get() {
            if (matchResponse?.match?.id == null) {
                track("get_voice_match_id_null")
            }
            return matchResponse?.match?.id
        }
    /**
     * The server gives the duration in seconds, and 180 is used when it is missing; 180 becomes
     * 180000 ms.
     */
    val matchDuration: Int
        get() {
            val duration = matchResponse?.match?.duration ?: 180
            return duration * 1000
        }
    /**
     * Returns "" when there is no match, which is also what the SDP and ICE messages carry as the
     * recipient then.
     */
    val matchedUserId: String
        get() = matchResponse?.getOther()?.id ?: ""
    val matchedUser: UserProfile?
        get() {
            return matchResponse?.getOther()
        }
    /**
     * Reset when ICE reaches CONNECTED. endVoiceCall measures the call duration from it.
     */
    var matchStartTimeStamp = System.currentTimeMillis()

    fun isBothExtend(): Boolean {
        return extendStateLive.value == 3
    }


    /**
     * Only state 1 counts as calling; null, 0 and 2 all return false.
     */
    fun isInstantVoiceCalling(): Boolean {
        Xlog.d("isInstantVoiceCalling() rtcConnectionStateLive.value:${rtcConnectionStateLive.value}")
        return rtcConnectionStateLive.value == 1
    }

    fun initMatchRequestId() {
        matchRequestId = UUID.randomUUID().toString()
    }

    /**
     * The listener keeps a reference to context, which it uses for the RTCClient and for the
     * cool-down preference.
     */
    fun init(context: Context) {
        signallingClient.listener = object : SignallingClientListener() {
            override fun onConnectionEstablished() {
                Xlog.d("onConnectionEstablished():")
            }

            // This is the callee side. The remote offer must be set before answer, because WebRTC
            // can only create an answer against a remote description. The answer comes back
            // through sdpObserver.
            override fun onOfferReceived(sdp: SDPResponse) {
                Xlog.d("onOfferReceived():sdp = [$sdp]")
                //根据 sdp 获取远程的网络信息
                track("voiceCall_signal_received", "event", "/voice-call/offer")
                rtcClient?.onRemoteSessionReceived(sdp.getSessionDescription())
                //创建answer，设置本地 sdp，发送 answer 给信令服务器
                rtcClient?.answer(sdpObserver)
                track("voiceCall_signal_send", "event", "/voice-call/answer")
            }

            // This is the caller side; setting the remote answer completes negotiation, and
            // nothing is sent back.
            override fun onAnswerReceived(sdp: SDPResponse) {
                Xlog.d("onAnswerReceived():sdp = [$sdp]")
                track("voiceCall_signal_received", "event", "/voice-call/answer")
                //根据 sdp 获取远程的网络信息
                rtcClient?.onRemoteSessionReceived(sdp.getSessionDescription())

            }

            override fun onIceCandidateReceived(sdp: SDPResponse) {
                Xlog.d("onIceCandidateReceived():sdp = [$sdp]")
                rtcClient?.addIceCandidate(sdp.getIceCandidate())
            }

            override fun onAuthentication(webSocketResponse: WebSocketResponse) {
                Xlog.d("onAuthentication():webSocketResponse = [$webSocketResponse]")
                track("voiceCall_signal_received", "event", "/voice-call/authentication")
                // A failed or missing success flag is tracked here; the forwarded listener decides
                // what the user sees.
                if (webSocketResponse.success != true) {
                    track("voiceCall_matchFailure", "reason", "authenticationFailure")
                }
                onSignallingClientListener?.onAuthentication(webSocketResponse)
            }

            override fun onMatchConfirm(response: MatchConfirmRequest) {
                super.onMatchConfirm(response)
                Xlog.d("onMatchConfirm():response = [$response]")
                onSignallingClientListener?.onMatchConfirm(response)
                // Only a "REJECT" confirm posts a UI state; any other confirm value is only
                // forwarded.
                if ("REJECT" == response.confirm) {
                    matchConfirmStateLive.postValue("MatchConfirmReject")
                }
            }

            override fun onMatchProfile(response: MatchProfile) {
                super.onMatchProfile(response)
                Xlog.d("onMatchProfile():response = [$response]")
                matchProfile = response
                onSignallingClientListener?.onMatchProfile(response)

            }

            override fun onMatch(response: MatchResponse) {
                Xlog.d("onMatch():response = [$response]")
                track("voiceCall_matched")
                val bundle = Bundle().apply {
                    putString("match_request_id", matchRequestId)
                    putString("event", "/voice-call/user/match")
                    putString("status", response.result)
                }
                Tracker.logEvent("voiceCall_signal_received", bundle, true)
                // matchResponse is stored before initRTCClient because the RTC observers read
                // matchId and matchedUserId from it. Only the user whose id equals the caller id
                // sends the offer, so one side offers and the other answers in onOfferReceived.
                // Any other result posts MatchConfirmReject.
                if ("MATCHED" == response.result) {
                    matchResponse = response
                    onSignallingClientListener?.onMatch(response)
                    initRTCClient(context, response)
                    if (response.match.caller.id == CommonModule.userId) {
                        rtcClient?.offer(sdpObserver)
                        track("voiceCall_signal_send", "event", "/voice-call/offer")
                    }
                    matchConfirmStateLive.postValue("MatchConfirmMatched")

                } else {
                    matchConfirmStateLive.postValue("MatchConfirmReject")
                }

            }

            override fun onExtend(response: MatchExtendedResponse) {
                Xlog.d("onExtend():response = [$response]")
                track("voiceCall_signal_received", "event", "/voice-call/extend")
                // Local extend state is updated before the forwarded listener runs, so that
                // listener already sees the new value.
                receiveVoiceTimeExtended()
                onSignallingClientListener?.onExtend(response)
            }

            override fun onFollow(response: MatchFollowResponse) {
                Xlog.d("onFollow():response = [$response]")
                onSignallingClientListener?.onFollow(response)
                followStateLive.postValue(response)
            }

            override fun onCoolDown(response: CoolDownResponse) {
                Xlog.d("onCoolDown():response = [$response]")
                track("voiceCall_signal_received", "event", "/voice-call/user/match/cooldown")
                // The end time is stored as epoch milliseconds, which startInstantVoiceMatch
                // compares with System.currentTimeMillis. A response without cooldown leaves any
                // stored end time unchanged.
                if (response.cooldown) {
                    UserSP.saveLong(context, "voiceCallHangUpCoolDown", response.cooldownEndTime)
                }
                onSignallingClientListener?.onCoolDown(response)
            }

            override fun onError(error: WebSocketError?, exception: Throwable?) {
                super.onError(error, exception)
                // IneligibleScore is only tracked and is not forwarded. Every other error reaches
                // onSignallingClientListener.
                if (error?.status == "IneligibleScore") {
                    track("voiceCall_matchFailure", "reason", "IneligibleScore")
                } else {
                    track("voiceCall_signal_connect_fail", "reason", error?.status)
                    onSignallingClientListener?.onError(error, exception)
                    Xlog.d("onError():exception = [$exception]")
                }

            }
        }
    }

    /**
     * TURN and STUN servers come from the match response. The local audio track is added right
     * after construction, before any offer or answer is created.
     */
    private fun initRTCClient(context: Context, response: MatchResponse) {
        rtcClient =
            RTCClient(context, object : PeerConnectionObserver() {
                override fun onIceCandidate(iceCandidate: IceCandidate?) {
                    super.onIceCandidate(iceCandidate)
                    // Each local candidate is relayed to the peer through signalling, but only
                    // once a match id is known.
                    iceCandidate?.let {
                        matchId?.let { matchId ->
                            signallingClient.ice(matchId, matchedUserId, it)
                        }
                    }
                    rtcClient?.addIceCandidate(iceCandidate)
                }

                override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?) {
                    super.onIceConnectionChange(iceConnectionState)
                    track("voiceCall_iceConnectionState", "state", iceConnectionState?.name)

                    // Maps ICE states onto rtcConnectionStateLive: CONNECTED and COMPLETED give 1,
                    // FAILED, DISCONNECTED and CLOSED give 2, and any other state gives 0.
                    when (iceConnectionState) {
                        PeerConnection.IceConnectionState.CONNECTED -> {
                            track("voiceCall_connected")
                            var candidateType: String? = null
                            var protocol: String? = null

                            // getStats reports asynchronously, so "connected" is sent from inside
                            // its callback. The scan keeps the last local entry that has
                            // candidateType and protocol, for example relay over udp. If no entry
                            // matches, nulls are sent.
                            rtcClient?.peerConnection?.getStats { u ->
                                for (rtcStats in u.statsMap.values) {
                                    Xlog.d("rtcClient?.peerConnection?.getStats() onIceConnectionChange(): u = [$rtcStats]")
                                    if (rtcStats.members["candidateType"] != null && rtcStats.members.containsKey("protocol") && rtcStats.members["isRemote"] == false) {
                                        candidateType = rtcStats.members["candidateType"] as String?
                                        protocol = rtcStats.members["protocol"] as String?
                                        Xlog.d("rtcClient?.peerConnection?.getStats() onIceConnectionChange()222: isRemote = [${rtcStats.members["isRemote"]}] candidateType = [${candidateType}] protocol = [${protocol}]")
                                    }
                                }
                                track("voiceCall_signal_send", "event", "/voice-call/connected")
                                matchId?.let {
                                    signallingClient.connected(it, candidateType, protocol)
                                }

                            }

                            // Set right away, before the stats callback fires, so the call
                            // duration counts from the ICE connection.
                            matchStartTimeStamp = System.currentTimeMillis()

                            rtcConnectionStateLive.postValue(1)
                        }
                        PeerConnection.IceConnectionState.COMPLETED -> {
                            rtcConnectionStateLive.postValue(1)
                        }

                        PeerConnection.IceConnectionState.FAILED -> {
                            // endVoiceCall sends the end request only while the state is still 1,
                            // so a failure after connecting reports UnknownError.
                            endVoiceCall("UnknownError")
                            rtcConnectionStateLive.postValue(2)
                        }
                        PeerConnection.IceConnectionState.DISCONNECTED -> {
                            endVoiceCall("DisconnectedPeer")
                            rtcConnectionStateLive.postValue(2)
                        }
                        // CLOSED posts the ended state without calling endVoiceCall, so no end
                        // request or end event comes from this branch.
                        PeerConnection.IceConnectionState.CLOSED -> {
                            rtcConnectionStateLive.postValue(2)
                        }
                        else -> {
                            rtcConnectionStateLive.postValue(0)
                        }
                    }
                }

            }, response.turnServer, response.stunServer)
        rtcClient?.run {
            addLocalAudioTrack()
        }
    }

    fun startInstantVoiceMatch(
        activity: ChatActivity,
        origin: Int = 0,
        addLoadingPage: Boolean = true,
        block: (() -> Unit)? = null
    ) {
        // For example, a stored end time 30 s in the future gives a positive difference, so the
        // cool-down dialog is shown and nothing else happens.
        val coolDownEndTime = UserSP.getLong(activity, "voiceCallHangUpCoolDown")
        if (coolDownEndTime - System.currentTimeMillis() > 0) {
            track("voiceCall_cdImpression")
            InstantVoiceCallCoolDownDialog.newInstance(coolDownEndTime).show(activity.supportFragmentManager, null)
            return
        }

        // A null isPremium counts as not premium. With no matches left, the paywall's callback is
        // the only way on to the next step.
        if (activity.viewModel.getVoiceMatchRemainCount() <= 0 && !(activity.viewModel.me?.isPremium == true)) {

            track("voiceCall_paywallPopup")
            GemInstantVoiceCallDialog().apply {
                callback = {
                    marioViewModel.track("voiceCall_startBtnClick_paywall")
                    startInstantVoiceMatch2(activity, origin, addLoadingPage, block)
                }
            }.show(activity.supportFragmentManager, null)
        } else {
            startInstantVoiceMatch2(activity, origin, addLoadingPage, block)
        }
    }

    fun startInstantVoiceMatch2(
        activity: ChatActivity,
        origin: Int = 0,
        addLoadingPage: Boolean = true,
        block: (() -> Unit)? = null
    ) {
        Xlog.d("startInstantVoiceMatch2():baseFragment = [$activity], origin = [$origin], addLoadingPage = [$addLoadingPage], block = [$block]")
        // If the socket is already active, matching proceeds at once. Otherwise it connects, and
        // the one-shot listener below waits for the authentication result.
        if (signallingClient.isActive()) {
            startInstantVoiceMatch3(activity, origin, addLoadingPage, block)
        } else {
            activity.showLoading()
            onSignallingClientListener = object : SignallingClientListener() {
                override fun onAuthentication(webSocketResponse: WebSocketResponse) {
                    super.onAuthentication(webSocketResponse)
                    activity.hideLoading()
                    onSignallingClientListener = null
                    if (webSocketResponse.success == true) {
                        startInstantVoiceMatch3(activity, origin, addLoadingPage, block)
                    } else {
                        activity.showToast(BaseCallback.getDEFAULT_ERROR_MESSAGE())
                    }
                }

                override fun onError(error: WebSocketError?, exception: Throwable?) {
                    super.onError(error, exception)
                    Xlog.d("onError():error = [$error], exception = [$exception]")
                    activity.hideLoading()
                    onSignallingClientListener = null
                    // Known error statuses each get their own UI: a gem paywall, a moderation
                    // status update or a frequency alert. Any other status gets a generic error
                    // toast.
                    if (error?.status == "GemsNotEnough") {
                        Tracker.logEvent("instant_voice_call_cost_gem")
                        activity.showToast(activity.getString(R.string.You_dont_have_enough_gems))
                        GemPayWallDialogFragment.newInstance(
                            5,
                            javaClass.simpleName,
                            "instantVoiceCall"
                        )
                            .show(activity.supportFragmentManager, null)

                    } else if (error?.status == "IneligibleUser") {
                        track("voiceCall_matchFailure", "reason", "IneligibleUser")
                        CommonRemote.moderationStatus.postValue("IneligibleProfile")
                    } else if (error?.status == "GemSpendLimitExceeded"
                        || error?.status == "MembershipLimitExceeded"
                    ) {
                        activity.showAlertDialog(
                            activity.getString(R.string.You_are_matching_too_frequently_Please_try_again_tomorrow)
                        )
                    } else {
                        activity.showToast(BaseCallback.getDEFAULT_ERROR_MESSAGE())
                    }
                }
            }
            signallingClient.connect(activity)
        }
    }

    private fun startInstantVoiceMatch3(
        activity: ChatActivity,
        origin: Int = 0,
        addLoadingPage: Boolean = true,
        block: (() -> Unit)? = null
    ) {
        // Per-match state is reset before block and the loading page run, so they start from
        // cleared values.
        initMatchedUser()
        block?.invoke()
        if (addLoadingPage) {
            activity.addFragment(
                R.id.container,
                InstantVoiceBeforeCallFragment(),
                BaseFragment.ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT
            )
        }
        // The match request is sent 2000 ms later through the activity's handler, after the
        // loading page has been added.
        activity.handler.postDelayed({ startMatch(origin) }, 2000)
    }

    fun endVoiceCall(callEndReason: String) {
        // The end request is sent only with a match id and state 1. Duration is whole seconds
        // truncated: 95400 ms gives 95. The event, the ended state and closing the client happen
        // in every case.
        if (!matchId.isNullOrEmpty() && isInstantVoiceCalling()) {
            val duration = ((System.currentTimeMillis() - matchStartTimeStamp).toInt()) / 1000
            val request = MatchEndRequest(
                duration,
                callEndReason,
                System.currentTimeMillis(),
                matchStartTimeStamp,
                matchId!!,
                matchRequestId
            )
            track("voiceCall_signal_send", "event", "/voice-call/end")
            signallingClient.endCall(request)
        }
        track("voiceCall_end$callEndReason")

        rtcConnectionStateLive.postValue(2)
        closeRTCConnect()
    }

    /**
     * Uses setValue, which LiveData only allows on the main thread, so this must run from the UI
     * path.
     */
    private fun initMatchedUser() {
        extendStateLive.value = 0
        followStateLive.value = null
        rtcConnectionStateLive.value = 0
        matchConfirmStateLive.value = null
        matchResponse = null
        matchProfile = null
    }

    private fun closeRTCConnect() {
        Xlog.d("closeRTCConnect():")
        rtcClient?.close()
        rtcClient = null
    }

    /**
     * Without a match id nothing happens. 0 (nobody asked) sends a request and becomes 1. 2 (the
     * peer asked) sends one and becomes 3. States 1 and 3 send nothing, so a request is never
     * repeated.
     */
    fun extendVoiceTime() {
        matchId?.let {
            if (extendStateLive.value == 0) {
                signallingClient.extend(it, matchRequestId)
                extendStateLive.value = 1
            } else if (extendStateLive.value == 2) {
                signallingClient.extend(it, matchRequestId)
                extendStateLive.value = 3
            }
        }

    }

    fun sendFollowMessage() {
        signallingClient.follow(matchProfile?.matchProfile?.id)
    }

    /**
     * Peer side of the same state machine: 0 becomes 2 and 1 becomes 3, and any other value is
     * left unchanged.
     */
    fun receiveVoiceTimeExtended() {
        if (extendStateLive.value == 0) {
            extendStateLive.value = 2
        } else if (extendStateLive.value == 1) {
            extendStateLive.value = 3
        }
    }


    fun cancelMatch() {
        track("voiceCall_signal_send", "event", "/voice-call/user/match/cancel")
        // Cancels by matchRequestId, the same id that startMatch sent.
        signallingClient.cancel(matchRequestId)

    }

    fun confirmMatch(confirm: String) {
        track("voiceCall_signal_send", "event", "/voice-call/match-confirm")
        // With no match profile yet, "" is sent as the match id.
        signallingClient.matchConfirm(
            confirm,
            matchProfile?.matchId ?: "",
            matchRequestId
        )
    }

    private fun startMatch(origin: Int = 0) {
        track("voiceCall_signal_send", "event", "/voice-call/user/match")
        Xlog.d("startMatch():${matchRequestId}")
        signallingClient.match(matchRequestId, origin)
    }

    fun likeUser(userId: String, matchId: String): MutableLiveData<MyResponse<Void>> {
        return MarioRemote.instantVoiceLikeUser(userId, matchId)
    }

    fun onDestroy() {
        signallingClient.onDestroy()
    }

    /**
     * Builds a local text message that appears to come from the matched user in a conversation
     * keyed by their id. It is handed to Repository.onNewMessage.
     */
    fun createVoiceChatMessage() {
        val chatMessage = ChatMessage()
        chatMessage.id = UUID.randomUUID().toString()
        chatMessage.recipientType = ConversationType.TYPE_USER
        chatMessage.senderId = matchedUserId
        chatMessage.conversationId = matchedUserId
        chatMessage.content = "It was nice talking to you!"
        chatMessage.contentType = "text"
        chatMessage.event = "instantVoiceMessage"
        chatMessage.createdAt = System.currentTimeMillis()
        Repository.onNewMessage(chatMessage)
    }

    /**
     * Only String or Int values are stored under key. Other types, such as null, Long or Boolean,
     * leave the bundle holding only match_request_id.
     */
    fun track(event: String, key: String? = null, value: Any? = null) {
        val bundle = Bundle().apply {
            putString("match_request_id", matchRequestId)
            if (value is String)
                putString(key, value)
            else if (value is Int)
                putInt(key, value)
        }
        Tracker.logEvent(event, bundle, true)
    }

    fun track(event: String, bundle: Bundle) {
        // The caller's bundle is modified in place, adding the request id to it.
        bundle.putString("match_request_id", matchRequestId)
        Tracker.logEvent(event, bundle, true)
    }

}
