/*
 * Runs one-to-one voice calls. A listener installed on the shared OKHttpSignallingClient turns
 * websocket events into VoipEvent values on voipEventLive, and the outgoing actions (request,
 * cancel, accept, decline, connected, end) send signalling messages and post matching statuses. A
 * prepare-call event builds an RTCClient from its TURN and STUN servers, and the caller then
 * creates an offer. SDP and ICE candidates go back out through signallingClient, addressed to the
 * recipient's id. voipRequestId, the caller, callee and recipient profiles, the start timestamp,
 * the ring timer, the media player and the saved audio mode are shared across these steps.
 * initSignalClient must run before any method that uses audioManager or telephonyManager.
 */
package com.garlabex.chat.ui.voip

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.mario.remote.ChatVoiceCallPermissionResponse
import com.garlabex.mario.remote.MarioRemote
import com.garlabex.mario.remote.VoipCall
import com.garlabex.mario.remote.VoipCallingResponse
import com.garlabex.mario.remote.VoipCancelRequest
import com.garlabex.mario.remote.VoipEndReason
import com.garlabex.mario.remote.VoipEndRequest
import com.garlabex.mario.remote.VoipPrepare
import com.garlabex.mario.remote.VoipRecordResponse
import com.garlabex.mario.webrtc.AppSdpObserver
import com.garlabex.mario.webrtc.OKHttpSignallingClient
import com.garlabex.mario.webrtc.PeerConnectionObserver
import com.garlabex.mario.webrtc.RTCClient
import com.garlabex.mario.webrtc.SDPResponse
import com.garlabex.mario.webrtc.SignallingClientListener
import com.garlabex.mario.webrtc.WebSocketError
import com.garlabex.mario.webrtc.WebSocketResponse
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class VoipViewModel : ViewModel() {

    /**
     * This is the only call-status stream, and isVoipCalling reads its current value back to
     * decide whether the user is busy. Values are set with postValue, so value shows a new status
     * only after the main thread has dispatched it.
     */
    val voipEventLive: MutableLiveData<VoipEvent> by lazy {
        MutableLiveData<VoipEvent>()
    }

    /**
     * Set when a prepare-call event arrives and cleared by cleanVoipData.
     */
    var voipCallPrepare: VoipPrepare? = null
        set(value) {
            field = value
        }

    fun getVoipStartTimeStamp(): Long {
        return voipStartTimeStamp
    }

    fun setVoipStartTimeStamp(voipStartTimeStamp: Long) {
        this.voipStartTimeStamp = voipStartTimeStamp
    }

    /**
     * Wall-clock milliseconds taken in voipCallConnectedRemote once ICE reports CONNECTED. A value
     * of 0 means the call never connected, and endVoiceCall then reports a zero duration.
     */
    private var voipStartTimeStamp: Long = 0

    /**
     * The party who started the call; isCaller compares its id with CommonModule.userId.
     */
    var caller: UserProfile? = null
    var callee: UserProfile? = null
    /**
     * The other party: equal to callee on outgoing calls and to caller on incoming ones. Every
     * signalling message and call chat message is addressed to its id.
     */
    var recipient: UserProfile? = null


    /**
     * Incoming cancel and answer events count only if their requestId equals this. It is replaced
     * by a fresh UUID for outgoing calls, by the server's id for incoming ones, and set to an
     * empty string by cleanVoipData.
     */
    var voipRequestId = UUID.randomUUID().toString()

    private var rtcClient: RTCClient? = null

    fun getRtcClient(): RTCClient? {
        return rtcClient
    }

    fun setRtcClient(rtcClient: RTCClient?) {
        this.rtcClient = rtcClient
    }

    /**
     * OKHttpSignallingClient is a singleton, so its connection and listener are shared by every
     * holder of it. Assigning a listener replaces whatever listener was there before.
     */
    private var signallingClient = OKHttpSignallingClient

    fun getSignallingClient(): OKHttpSignallingClient {
        return signallingClient
    }

    fun setSignallingClient(signallingClient: OKHttpSignallingClient) {
        this.signallingClient = signallingClient
    }

    fun getOnSignallingClientListener(): SignallingClientListener? {
        return onSignallingClientListener
    }

    fun setOnSignallingClientListener(onSignallingClientListener: SignallingClientListener?) {
        this.onSignallingClientListener = onSignallingClientListener
    }

    fun getStartCallListener(): SignallingClientListener? {
        return startCallListener
    }

    fun setStartCallListener(startCallListener: SignallingClientListener?) {
        this.startCallListener = startCallListener
    }

    /**
     * A one-shot hook used by startVoiceCallRequest. It only fires because the listener installed
     * in initSignalClient forwards authentication and error events to it.
     */
    private var onSignallingClientListener: SignallingClientListener? = null

    /**
     * Receives errors only, forwarded from the installed listener's onError.
     */
    private var startCallListener: SignallingClientListener? = null

    fun getRecipientId(): String {
        // Returns an empty string when there is no recipient; sendVoipChatMessage uses that to
        // skip writing.
        return recipient?.id ?: ""
    }

    /**
     * Holds 0 while connecting, 1 once ICE is connected or completed, and 2 once the call has
     * ended or closed. isVoipRtcCalling tests for exactly 1.
     */
    val rtcConnectionStateLive: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    lateinit var audioManager: AudioManager

    lateinit var telephonyManager: TelephonyManager

    private var signalListenerInstalled = false

    fun initSignalClient(context: Context) {
        if (!this::audioManager.isInitialized) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (!this::telephonyManager.isInitialized) {
            telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
        // Each view model installs this listener on the shared OKHttpSignallingClient once, and it
        // keeps the context passed on that view model's first call.
        if (!signalListenerInstalled || !OKHttpSignallingClient.isListenerInitialized()) {
            signalListenerInstalled = true
            signallingClient.listener = object : SignallingClientListener() {


                override fun onConnectionEstablished() {
                    Xlog.d("onConnectionEstablished():")
                }

                // Runs on the callee side. The remote offer is handed to rtcClient before an
                // answer is requested, and the created answer reaches sdpObserver, which signals
                // it back. Both calls do nothing while rtcClient is null, that is, before
                // prepare-call has arrived.
                override fun onOfferReceived(sdp: SDPResponse) {
                    Xlog.d("onOfferReceived():sdp = [" + sdp + "]")
                    track("voiceCall_signal_received","event","/voice-call/offer")
                    rtcClient?.onRemoteSessionReceived(sdp.getSessionDescription())
                    rtcClient?.answer(sdpObserver)
                }

                override fun onAnswerReceived(sdp: SDPResponse) {
                    Xlog.d("onAnswerReceived():sdp = [" + sdp + "]")
                    track("voiceCall_signal_received","event","/voice-call/answer")
                    rtcClient?.onRemoteSessionReceived(sdp.getSessionDescription())
                }

                // Remote candidates are dropped if rtcClient has not been built yet.
                override fun onIceCandidateReceived(sdp: SDPResponse) {
                    Xlog.d("onIceCandidateReceived():sdp = [" + sdp + "]")
                    rtcClient?.addIceCandidate(sdp.getIceCandidate())
                }


                override fun onAuthentication(webSocketResponse: WebSocketResponse) {
                    Xlog.d("onAuthentication():webSocketResponse = [" + webSocketResponse + "]")
                    track("voiceCall_signal_received","event","/voice-call/authentication")
                    onSignallingClientListener?.onAuthentication(webSocketResponse)
                }


                // The request goes through the busy check in onVoiceCallRequesting before anything
                // is posted.
                override fun onVoipCallRequest(response: VoipCallingResponse) {
                    Xlog.d("onVoipCallRequest():response = [" + response + "]")
                    track("voiceCall_signal_received","event","/voice-call/realtime/request-call")
                    onVoiceCallRequesting(response)
                }

                override fun onVoipCallCancel(response: VoipCall) {
                    Xlog.d("onVoipCallCancel():response = [" + response + "]")
                    track("voiceCall_signal_received","event","/voice-call/realtime/cancel-call")
                    // Events carrying another call's id are ignored, so a late cancel for an
                    // earlier call cannot end the current one.
                    if (response.requestId == voipRequestId) {
                        voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallCanceled, response))
                    }
                }

                override fun onVoipCallAnswer(response: VoipCall) {
                    Xlog.d("onVoipCallAnswer():response = [" + response + "]")
                    track("voiceCall_signal_received","event","/voice-call/realtime/answer-call")
                    if (response.requestId == voipRequestId) {
                        // Accept and Reject only post a status, while Timeout also logs a chat
                        // message, stops the ring and restores audio. An event with a null type is
                        // ignored.
                        when (response.event) {
                            VoipCall.VoipCallEvent.Accept -> {
                                voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallAccepted, response))
                            }
                            VoipCall.VoipCallEvent.Reject -> {
                                voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallDecline, response))
                            }
                            VoipCall.VoipCallEvent.Timeout -> {
                                onVoipCallTimeOut(response)
                            }
                            null -> {}
                        }
                    }
                }

                // Both sides get this event once the call is accepted. Each side builds an
                // RTCClient from the servers in the event, but only the caller sends an offer; the
                // callee waits for onOfferReceived. For example, A calls B: A offers, B answers
                // through onOfferReceived, and A applies the answer in onAnswerReceived.
                override fun onVoipCallPrepare(response: VoipPrepare) {
                    Xlog.d("onVoipCallPrepare():response = [" + response + "]")
                    track("voiceCall_signal_received","event","/voice-call/realtime/prepare-call")
                    voipCallPrepare = response
                    initRTCClient(context, response)
                    if (isCaller()) {
                        rtcClient?.offer(sdpObserver)
                        track("voiceCall_signal_send","event","/voice-call/offer")
                    }
                    // Stops the 60-second call timer and the ring, because the call is now being
                    // set up.
                    cancelCallTimerAndRing()
                }

                override fun onError(error: WebSocketError?, exception: Throwable?) {
                    super.onError(error, exception)
                    Xlog.d("onError():error = [" + error + "], exception = [" + exception + "]")
                    // A VoiceCallBusy error is kept out of the event stream but is still forwarded
                    // to both listeners and tracked.
                    if (error?.status != "VoiceCallBusy") {
                        voipEventLive.postValue(VoipEvent(VoipStatus.VoipSignallingClientError, error))
                    }
                    onSignallingClientListener?.onError(error, exception)
                    startCallListener?.onError(error, exception)
                    track("chatVoiceCall_failed","error",error?.status)

                }


            }
        }

        // Connects only when the socket is inactive; reconnectSignalClient connects without that
        // check.
        if (!signallingClient.isActive()) {
            signallingClient.connect(context)
        }
    }


    fun reconnectSignalClient(context: Context) {
        signallingClient.connect(context)
    }


    /**
     * Requires initSignalClient to have run, because isTelephonyCalling reads telephonyManager.
     * initVoipData resets the previous call and posts state 0. Its fresh id is then overwritten by
     * the server's requestId, so later events for this call match.
     */
    fun onVoiceCallRequesting(response: VoipCallingResponse) {
        if (!isVoipCalling() && !isTelephonyCalling()) {// incoming requests are ignored while a VoIP or phone call is in progress
            initVoipData()
            voipRequestId = response.requestId
            // The remote party started this call, so the recipient is the caller.
            recipient = response.caller
            caller = response.caller
            callee = response.callee
            voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallInComming, response))
            track("chatVoiceCall_received")
        }
    }

    fun isVoipCalling(): Boolean {

        Xlog.d("isVoipCalling() voipEventLive.value?.status:" + voipEventLive.value?.status)
        // Requesting, incoming, accepted and RTC-connected count as busy. Any other status, or no
        // value at all, counts as idle.
        return listOf(VoipStatus.VoipCallRequesting, VoipStatus.VoipCallInComming, VoipStatus.VoipCallAccepted, VoipStatus.VoipRtcConnected).contains(voipEventLive.value?.status)
    }

    fun isTelephonyCalling(): Boolean {
        Xlog.d("isTelephonyCalling():" + telephonyManager.callState)
        // Any state other than idle, such as ringing or off-hook, counts as busy.
        return telephonyManager.callState != TelephonyManager.CALL_STATE_IDLE
    }

    fun isVoipRtcCalling(): Boolean {
        return rtcConnectionStateLive.value == 1
    }

    /**
     * These three methods return the LiveData from MarioRemote unchanged.
     */
    fun getChatVoiceCallPermission(userId: String): MutableLiveData<MyResponse<ChatVoiceCallPermissionResponse>> {
        return MarioRemote.getChatVoiceCallPermission(userId)
    }

    fun getChatVoiceCallRecord(): MutableLiveData<MyResponse<VoipRecordResponse>> {
        return MarioRemote.getChatVoiceCallRecord()
    }

    fun enableChatVoiceCallPermission(userId: String, permission: Int): MutableLiveData<MyResponse<ChatVoiceCallPermissionResponse>> {
        return MarioRemote.updateChatVoiceCallPermission(userId, permission)
    }

    fun isCaller(): Boolean {
        // When caller is null the left side is null, so the result is true only if
        // CommonModule.userId is also null.
        return caller?.id == CommonModule.userId
    }

    var timer: Timer? = null

    /**
     * Cancels any earlier timer first, so only one countdown is ever live. After 60,000 ms the
     * task cancels the call with TIMEOUT_CLIENT on the Timer's own background thread.
     */
    private fun startCallTimer() {
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {


            override fun run() {
                cancelVoipCallRemote(VoipEndReason.TIMEOUT_CLIENT)
            }
        }, 60 * 1000L )

    }

    /**
     * Clears timer and media player to null, so calling this again does nothing further.
     */
    private fun cancelCallTimerAndRing() {
        timer?.cancel()
        timer = null
        stopPlayRing()

    }

    /**
     * Handles a timeout reported by the server, unlike the client-side timer in startCallTimer,
     * and records No response in the chat.
     */
    private fun onVoipCallTimeOut(response: VoipCall) {
        voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallTimeOut, response))
        sendVoipChatMessage("ChatVoiceCallNoResponse", "No response")
        cancelCallTimerAndRing()
        releaseAudioFocusAndMode()
    }

    /**
     * The peer observer sends local ICE candidates and maps ICE state changes onto
     * rtcConnectionStateLive. Calls are ended on failure or disconnection. The local audio track
     * is added after the client is built.
     */
    private fun initRTCClient(context: Context, response: VoipPrepare) {
        rtcClient = RTCClient(
                context,
                object : PeerConnectionObserver() {
                    override fun onIceCandidate(p0: IceCandidate?) {
                        super.onIceCandidate(p0)
                        // Only non-null candidates are signalled to the recipient.
                        if (p0 != null) {
                            signallingClient.ice(null, getRecipientId(), p0)
                        }
                        rtcClient?.addIceCandidate(p0)
                    }

                    override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
                        super.onIceConnectionChange(p0)
                        // 0 = not connected yet, 1 = connected, 2 = disconnected
                        val state = when (p0) {
                            PeerConnection.IceConnectionState.CONNECTED -> {
                                var candidateType: String? = null
                                var protocol: String? = null
                                var isRemote: Any? = null
                                // Stats arrive asynchronously. The loop only logs candidate
                                // details, and voipCallConnectedRemote runs inside the stats
                                // callback after the loop. State 1 is posted straight away, before
                                // the callback fires.
                                rtcClient?.peerConnection?.getStats { p0 ->
                                    p0.statsMap.values.forEach {
                                        Xlog.d("rtcClient?.peerConnection?.getStats() onIceConnectionChange(): u = [" + it + "]")
                                        // Matches local candidate entries (isRemote false) that
                                        // carry both a candidateType and a protocol; the last
                                        // match wins.
                                        if (it.members["candidateType"] != null && it.members.containsKey("protocol") && it.members["isRemote"] == false) {
                                            candidateType = it.members["candidateType"] as String?
                                            protocol = it.members["protocol"] as String?
                                            isRemote = it.members["isRemote"]
                                            Xlog.d("rtcClient?.peerConnection?.getStats() onIceConnectionChange()222: isRemote = [" + isRemote + "] candidateType = [" + candidateType + "] protocol = [" + protocol + "]")

                                        }

                                    }
                                    voipCallConnectedRemote()
                                }

                                1
                            }
                            // COMPLETED also counts as connected but does not call
                            // voipCallConnectedRemote.
                            PeerConnection.IceConnectionState.COMPLETED -> {

                                1
                            }
                            PeerConnection.IceConnectionState.FAILED -> {
                                // endVoiceCall runs before this branch's 2 is posted. If state 1
                                // has already been dispatched, the server end request is still
                                // sent.
                                endVoiceCall(VoipEndReason.NETWORK_FAILURE)
                                2
                            }
                            PeerConnection.IceConnectionState.DISCONNECTED -> {
                                endVoiceCall(VoipEndReason.DISCONNECTED_PEER)
                                2
                            }
                            // CLOSED marks the call as ended without calling endVoiceCall.
                            PeerConnection.IceConnectionState.CLOSED -> {

                                2
                            }


                            else -> {
                                0
                            }
                        }
                        rtcConnectionStateLive.postValue(state)
                    }
                },
                response.turnServer,
                response.stunServer
        )
        rtcClient?.addLocalAudioTrack()
    }

    /**
     * Every description that rtcClient creates, whether offer or answer, arrives here and is
     * signalled to the current recipient.
     */
    private val sdpObserver = object : AppSdpObserver() {
        override fun onCreateSuccess(p0: SessionDescription?) {
            super.onCreateSuccess(p0)
            Xlog.d("SdpObserver", "onCreateSuccess SessionDescription ():type = [" + p0?.type + "],description = [" + p0?.description + "]")
            p0?.let {
                signallingClient.sdp(null, getRecipientId(), it)
            }

        }
    }

    /**
     * With an active socket the call starts at once. Otherwise a loading indicator is shown, a
     * one-shot listener is installed and the socket connects; the call starts only after
     * successful authentication. The listener nulls itself first, so it handles a single outcome.
     */
    fun startVoiceCallRequest(activity: BaseActivity, recipient: UserProfile) {
        if (signallingClient.isActive()) {
            startVoiceCalling(activity, recipient)
        } else {
            activity.showLoading()
            onSignallingClientListener = object : SignallingClientListener() {
                override fun onAuthentication(webSocketResponse: WebSocketResponse) {
                    super.onAuthentication(webSocketResponse)
                    onSignallingClientListener = null
                    activity.hideLoading()
                    if (webSocketResponse.success == true) {
                        startVoiceCalling(activity, recipient)
                    } else {
                        activity.showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
                    }
                }

                override fun onError(error: WebSocketError?, exception: Throwable?) {
                    super.onError(error, exception)
                    onSignallingClientListener = null
                    Xlog.d("onError():error = [" + error + "], exception = [" + exception + "]")
                    activity.hideLoading()
                    // An IneligibleUser error updates the moderation status instead of showing a
                    // toast.
                    if (error?.status == "IneligibleUser") {
                        CommonRemote.moderationStatus.postValue("IneligibleProfile")
                    } else {
                        activity.showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
                    }
                }
            }
            signallingClient.connect(activity)
        }
    }


    /**
     * Order matters: initVoipData creates the new request id before the request is sent and
     * tracked. The ring and the 60-second timer start before the request goes out, so an
     * unanswered request cancels itself.
     */
    private fun startVoiceCalling(activity: BaseActivity, recipient: UserProfile) {
        Xlog.d("startVoiceCalling():activity = [" + activity + "], recipient = [" + recipient + "]")
        initVoipData()
        this.recipient = recipient
        callee = recipient
        caller = CommonModule.getMyProfile()
        activity.addFragmentWithOutAnimation(R.id.container, ChatVoiceCallFragment.newInstance(), true)
        startPlayRing(activity)
        startCallTimer()
        voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallRequesting))
        startVoipCallRemote()
        track("chatVoiceCall_request")
    }

    fun endVoiceCall(callEndReason: VoipEndReason) {
        Xlog.d("endVoiceCall():callEndReason = [" + callEndReason + "]")
        // Milliseconds since connection, or 0 if the call never connected.
        val chatDuration = if (voipStartTimeStamp == 0L) {
            0
        } else {
            (System.currentTimeMillis() - voipStartTimeStamp).toInt()
        }
        // The server end request is sent only while RTC state is 1.
        if (isVoipRtcCalling()) {
            endVoipCallRemote(
                    VoipEndRequest(
                            callEndReason, voipRequestId, caller?.id ?: "",
                            callee?.id ?: ""
                    )
            )
        }
        val duration = chatDuration / 1000
        // Worked example: a call connected 125,400 ms ago gives duration 125, so 2 and 5 are
        // passed to getDoublePlace. The message is stored locally only, and it is built before
        // cleanVoipData clears the recipient it needs.
        sendVoipChatMessage("ChatVoiceCallEnded", "Call ended " + StringUtils.getDoublePlace(duration / 60) + ":" + StringUtils.getDoublePlace(duration % 60), true)
        rtcConnectionStateLive.postValue(2)
        voipEventLive.postValue(VoipEvent(VoipStatus.VoipRtcDisconnected))
        // Any reason other than USER_END is tracked as disconnectedPeer.
        if (callEndReason == VoipEndReason.USER_END) {
            track("chatVoiceCall_end","reason","userEnd")
        } else {
            track("chatVoiceCall_end","reason","disconnectedPeer")
        }
        // rtcClient is not closed here; closeRTCConnect runs only from onVoipDestroy.
        cleanVoipData()

    }


    /**
     * Restores audio and clears per-call identity. The timer, media player, rtcClient and
     * voipEventLive are left unchanged.
     */
    private fun cleanVoipData() {
        releaseAudioFocusAndMode()
        voipCallPrepare = null
        caller = null
        callee = null
        recipient = null
        voipStartTimeStamp = 0
        voipRequestId = ""
    }

    /**
     * Runs at the start of every new call, incoming or outgoing, and posts RTC state 0.
     */
    private fun initVoipData() {
        cleanVoipData()
        voipRequestId = UUID.randomUUID().toString()
        rtcConnectionStateLive.postValue(0)
    }

    private fun closeRTCConnect() {
        Xlog.d("closeRTCConnect():")
        rtcClient?.close()
        rtcClient = null
    }


    private fun startVoipCallRemote() {
        signallingClient.voipCallRequest(voipRequestId, getRecipientId())
        track("voiceCall_signal_send","event","/voice-call/realtime/request-call")

    }


    /**
     * Called both by the user and from the timer thread. CommonModule.userId must be non-null
     * here, otherwise the !! throws. The reason decides the chat message and the tracked cause.
     * State is cleared last, because the cancel request, the chat message and tracking all read
     * the current ids.
     */
    fun cancelVoipCallRemote(reason: VoipEndReason) {
        cancelCallTimerAndRing()
        signallingClient.voipCallCancel(VoipCancelRequest(voipRequestId, CommonModule.userId!!, getRecipientId(), reason))
        voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallCanceled))
        if (reason == VoipEndReason.TIMEOUT_CLIENT) {
            sendVoipChatMessage("ChatVoiceCallNoResponse", "No response")
            track("chatVoiceCall_cancel","reason","timeout")
        } else {
            sendVoipChatMessage("ChatVoiceCallCanceled", "Canceled")
            track("chatVoiceCall_cancel","reason","userCancel")
        }
        track("voiceCall_signal_send","event","/voice-call/realtime/cancel-call")
        cleanVoipData()
    }

    /**
     * Stops the ring and tells the server about the rejection. The Declined message is sent to the
     * conversation. Call data is not cleared here.
     */
    fun declineVoipCallRemote() {
        cancelCallTimerAndRing()
        signallingClient.voipCallAnswer(voipRequestId, getRecipientId(), VoipCall.VoipCallEvent.Reject)
        voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallDecline))
        sendVoipChatMessage("ChatVoiceCallDeclined", "Declined")
        track("chatVoiceCall_answer","event","reject")
        track("voiceCall_signal_send","event","/voice-call/realtime/answer-call")

    }

    /**
     * No RTC work starts here; the RTCClient is built only when the server's prepare-call event
     * arrives.
     */
    fun acceptVoipCallRemote() {
        cancelCallTimerAndRing()
        signallingClient.voipCallAnswer(voipRequestId, getRecipientId(), VoipCall.VoipCallEvent.Accept)
        voipEventLive.postValue(VoipEvent(VoipStatus.VoipCallAccepted))
        track("chatVoiceCall_answer","event","accept")
        track("voiceCall_signal_send","event","/voice-call/realtime/answer-call")

    }

    /**
     * Starts the duration clock used by endVoiceCall and reports the connection with both party
     * ids.
     */
    fun voipCallConnectedRemote() {
        voipStartTimeStamp = System.currentTimeMillis()
        signallingClient.voipCallConnected(voipRequestId, caller?.id.orEmpty(), callee?.id.orEmpty())
        voipEventLive.postValue(VoipEvent(VoipStatus.VoipRtcConnected))
        track("chatVoiceCall_connected")
        track("voiceCall_signal_send","event","/voice-call/connected")

    }

    /**
     * Called only from endVoiceCall when RTC state is 1.
     */
    private fun endVoipCallRemote(request: VoipEndRequest) {
        cancelCallTimerAndRing()
        signallingClient.voipEndCall(request)
        track("voiceCall_signal_send","event","/voice-call/realtime/call-end")

    }


    /**
     * Full teardown. Posting null makes isVoipCalling report idle afterwards.
     */
    fun onVoipDestroy() {
        closeRTCConnect()
        cancelCallTimerAndRing()
        cleanVoipData()
        voipEventLive.postValue(null)
    }


    /**
     * Builds a text message tagged with the call event, using the recipient id as conversation id.
     * Nothing is written if there is no recipient or no stored conversation for it. justForLocal
     * stores the message through onNewMessage without sending it.
     */
    private fun sendVoipChatMessage(event: String, content: String, justForLocal: Boolean = false) {
        Xlog.d("sendVoipChatMessage():event = [" + event + "], content = [" + content + "], justForLocal = [" + justForLocal + "], getRecipientId() = [" + getRecipientId() + "]")
        val message = ChatMessage()
        message.id = UUID.randomUUID().toString()
        message.contentType = "text"
        message.recipientType = ConversationType.TYPE_USER
        message.senderId = CommonModule.userId
        message.conversationId = getRecipientId()
        message.event = event
        message.content = content
        message.createdAt = System.currentTimeMillis()
        val conversation = Repository.getConversationById(getRecipientId())
        if (getRecipientId().isNotEmpty() && conversation != null) {
            if (justForLocal) {
                Repository.onNewMessage(message)
            } else {
                Repository.sendMessage(message, conversation)
            }
        }
    }

    /**
     * requestId is always attached. value is attached under key only if it is a String or an Int;
     * otherwise only requestId is logged.
     */
    fun track(event: String, key:String?=null, value: Any? = null) {
        val bundle = Bundle()
        bundle.putString("requestId", voipRequestId)
        if (value is String) {
           bundle.putString(key, value)
        } else {
            if (value is Int) {
                bundle.putInt(key, value)
            }
        }

        Tracker.logEvent(event, bundle,true)
    }


    private fun requestAudioFocus() {
        // The returned focus result is only logged; the call goes ahead whatever it is.
        val r = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        Xlog.d("requestAudioFocus():$r")
    }

    /**
     * The same listener instance has to be passed to abandonAudioFocus for the focus to be
     * released.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange -> Xlog.d("OnAudioFocusChangeListener():$focusChange") }

    /**
     * Records the audio mode from before the first call change, so it can be put back. It stays
     * null while no change is pending.
     */
    private var previousAudioMode: Int? = null

    private fun releaseAudioFocusAndMode() {
        // Does nothing if initSignalClient never ran.
        if (!this::audioManager.isInitialized) return
        audioManager.abandonAudioFocus(audioFocusChangeListener)
        previousAudioMode?.let { audioManager.mode = it }
        previousAudioMode = null
    }

    private fun resetAudioManagerForVoiceCall() {
        // Saves the mode only once, so a second ring before release cannot overwrite the original
        // with MODE_IN_COMMUNICATION.
        if (previousAudioMode == null) previousAudioMode = audioManager.mode
        audioManager.isSpeakerphoneOn = false
        audioManager.isMicrophoneMute = false
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    private var mediaPlayer: MediaPlayer? = null

    fun getMediaPlayer(): MediaPlayer? {
        return mediaPlayer
    }

    fun setMediaPlayer(mediaPlayer: MediaPlayer?) {
        this.mediaPlayer = mediaPlayer
    }

    /**
     * Needs audioManager to be set by initSignalClient. Focus and call audio mode are set before
     * the looping ring starts. If MediaPlayer.create returns null, the ring does not play.
     */
    fun startPlayRing(context: Context) {
        requestAudioFocus()
        resetAudioManagerForVoiceCall()
        mediaPlayer = MediaPlayer.create(context, R.raw.bensound)
        mediaPlayer?.isLooping = true
        mediaPlayer?.start()
    }

    /**
     * Releases the player so the next ring creates a fresh one.
     */
    private fun stopPlayRing() {
        mediaPlayer?.release()
        mediaPlayer = null
    }


}
