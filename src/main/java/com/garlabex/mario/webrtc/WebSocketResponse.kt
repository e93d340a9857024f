/*
 * Incoming message; success, error and data may each be null, and data stays a raw Gson
 * JsonObject.
 */
package com.garlabex.mario.webrtc

import com.google.gson.JsonObject

data class WebSocketResponse(
    var destination: String,
    var header: WebSocketHeader,
    var success: Boolean? = null,
    var error: WebSocketError? = null,
    var data: JsonObject? = null
)
