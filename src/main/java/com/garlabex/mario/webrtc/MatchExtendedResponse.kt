/*
 * Data holder for an extension reply carrying the duration, the result and both ids.
 */
package com.garlabex.mario.webrtc

data class MatchExtendedResponse(
    var duration: String,
    var extendResult: String,
    var matchId: String,
    var matchRequestId: String
)
