/*
 * Mutable holder for a call's duration, end reason, start and end times, and match ids.
 */
package com.garlabex.mario.remote

data class MatchEndRequest(
        var callDuration: Int,
        var callEndReason: String,
        var callEndTime: Long,
        var callStartTime: Long,
        var matchId: String,
        var matchRequestId: String
)
