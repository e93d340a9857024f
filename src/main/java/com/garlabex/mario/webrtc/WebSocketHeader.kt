/*
 * Carries message metadata, here only a timestamp kept as a string.
 */
package com.garlabex.mario.webrtc

data class WebSocketHeader(
    var timestamp: String,
)
