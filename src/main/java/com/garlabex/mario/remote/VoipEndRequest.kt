/*
 * Holds an end reason with the request, caller and callee ids as one mutable value.
 */
package com.garlabex.mario.remote

data class VoipEndRequest(
    var reason: VoipEndReason,
    var requestId: String,
    var callerId: String,
    var calleeId: String
)
