/*
 * End-of-match data: duration, end reason, start and end times, match and request ids.
 */
package com.garlabex.mario.webrtc

data class MatchEndRequest(
    var callDuration: Int,
    var callEndReason: String,
    var callEndTime: Long,
    var callStartTime: Long,
    var matchId: String,
    var matchRequestId: String
)
