/*
 * Signaling response for one recipient that carries either a session description or an ICE
 * candidate, converted here to WebRTC objects.
 */
package com.garlabex.mario.webrtc

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

data class SDPResponse(
    var recipientId: String,
    var matchId: String?,
    var sdp: Sdp? = null,
    var ice: ICE? = null
) {

    fun getSessionDescription(): SessionDescription {
        // The type is null when sdp is missing or its type string is not recognized.
        return SessionDescription(getSdpType(), sdp?.description)
    }

    fun getIceCandidate(): IceCandidate {
        // A missing ice gives a null mid and sdp with line index 0.
        return IceCandidate(ice?.sdpMid, ice?.sdpMLineIndex ?: 0, ice?.sdp)
    }

    /**
     * Matches the lowercase canonical name, so "offer" gives OFFER and "Offer" gives null.
     */
    private fun getSdpType(): SessionDescription.Type? {
        val type: SessionDescription.Type?
        if (sdp?.type == SessionDescription.Type.ANSWER.canonicalForm()) {
            type = SessionDescription.Type.ANSWER
        } else if (sdp?.type == SessionDescription.Type.OFFER.canonicalForm()) {
            type = SessionDescription.Type.OFFER
        } else if (sdp?.type == SessionDescription.Type.PRANSWER.canonicalForm()) {
            type = SessionDescription.Type.PRANSWER
        } else {
            type = null
        }
        return type
    }

}
