/*
 * Data holder for an optional request id, match id and numeric origin, all defaulting to null.
 */
package com.garlabex.mario.webrtc

data class MatchRequest(
    var matchRequestId: String? = null,
    var matchId: String? = null,
    var origin: Int?=null
)
