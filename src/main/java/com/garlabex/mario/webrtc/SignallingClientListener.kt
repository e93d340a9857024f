/*
 * Defines callbacks for signalling events: connection setup, authentication, errors, SDP offers,
 * answers and ICE candidates, match updates and VoIP call steps. Every method has an empty body,
 * so a subclass overrides only the events it needs.
 */
package com.garlabex.mario.webrtc

import com.garlabex.mario.remote.CoolDownResponse
import com.garlabex.mario.remote.MatchConfirmRequest
import com.garlabex.mario.remote.MatchExtendedResponse
import com.garlabex.mario.remote.MatchFollowResponse
import com.garlabex.mario.remote.MatchProfile
import com.garlabex.mario.remote.MatchResponse
import com.garlabex.mario.remote.VoipCall
import com.garlabex.mario.remote.VoipCallingResponse
import com.garlabex.mario.remote.VoipPrepare

/**
 * The class can be instantiated as-is; an instance with no overrides ignores every event.
 */
open class SignallingClientListener {
   open fun onConnectionEstablished() {

    }

    open fun onAuthentication(webSocketResponse: WebSocketResponse) {

    }

    /**
     * Both arguments are nullable, so an override must cope with an error payload, a thrown
     * exception, either alone, or neither.
     */
    open fun onError(error: WebSocketError?, exception: Throwable?) {

    }

    open fun onOfferReceived(sdp: SDPResponse) {

    }

    open fun onAnswerReceived(sdp: SDPResponse) {

    }

    open fun onIceCandidateReceived(sdp: SDPResponse) {

    }

    open fun onMatch(response: MatchResponse) {

    }

    open fun onMatchProfile(response: MatchProfile) {

    }

    open fun onMatchConfirm(response: MatchConfirmRequest) {

    }

    open fun onCoolDown(response: CoolDownResponse) {

    }

    open fun onFollow(response: MatchFollowResponse) {

    }

    open fun onExtend(response: MatchExtendedResponse) {

    }

    open fun onVoipCallRequest(response: VoipCallingResponse) {

    }

    open fun onVoipCallPrepare(response: VoipPrepare) {

    }


    open fun onVoipCallAnswer(response: VoipCall) {

    }

    open fun onVoipCallCancel(response: VoipCall) {

    }

}
