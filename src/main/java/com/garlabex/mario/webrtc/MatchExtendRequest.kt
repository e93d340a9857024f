/*
 * Data holder that pairs a match id with its match request id.
 */
package com.garlabex.mario.webrtc

data class MatchExtendRequest(
    var matchId: String,
    var matchRequestId: String
)
