/*
 * Outgoing message with a destination, optional data, and a header stamped with the
 * construction-time epoch milliseconds.
 */
package com.garlabex.mario.webrtc

data class WebSocketRequest(
    var destination: String,
    var data: Any? = null,
    var header: WebSocketHeader = WebSocketHeader(timestamp = System.currentTimeMillis().toString())
)
