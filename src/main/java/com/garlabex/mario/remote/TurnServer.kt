/*
 * Relay server address and credentials; forceTurn is false unless it is set.
 */
package com.garlabex.mario.remote

data class TurnServer(
    var certificateExpired: Int,
    var host: String,
    var port: Int,
    var password: String,
    var username: String,
    var forceTurn: Boolean = false
)
