/*
 * Holds one TURN relay's address, credentials and flags; forceTurn defaults to false.
 */
package com.garlabex.mario.webrtc

data class TurnServer(
        var certificateExpired: Int,
        var host: String,
        var port: Int,
        var password: String,
        var username: String,
        var forceTurn: Boolean = false
)
