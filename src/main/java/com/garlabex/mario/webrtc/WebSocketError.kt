/*
 * Holds the code, message and status of an error carried in a socket response.
 */
package com.garlabex.mario.webrtc

data class WebSocketError(
    var code: Int,
    var message: String,
    var status: String
)
