/*
 * Bundles request, caller and callee ids with two server entries, both of type TurnServer.
 */
package com.garlabex.mario.remote

data class VoipPrepare(
    var requestId: String,
    var callerId: String,
    var calleeId: String,
    var turnServer: TurnServer,
    var stunServer: TurnServer
)
