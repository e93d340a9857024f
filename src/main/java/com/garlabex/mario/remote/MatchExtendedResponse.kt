/*
 * Holds duration and extend result as strings, plus both match ids.
 */
package com.garlabex.mario.remote

data class MatchExtendedResponse(
        var duration: String,
        var extendResult: String,
        var matchId: String,
        var matchRequestId: String
)
