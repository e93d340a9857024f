/*
 * Request that ends a call, naming both sides and a VoipEndReason.
 */
package com.garlabex.mario.remote

data class VoipCancelRequest(
    var requestId: String,
    var callerId: String,
    var calleeId: String,
    var reason: VoipEndReason
)
