/*
 * Session description text with its type string, read by SDPResponse.
 */
package com.garlabex.mario.webrtc

data class Sdp(
    var description: String,
    var type: String
)
