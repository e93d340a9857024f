/*
 * Generic message pairing a type label with an untyped payload.
 */
package com.garlabex.mario.webrtc

data class RTCMessage(
    var type: String? = null,
    var payload: Any? = null
)
