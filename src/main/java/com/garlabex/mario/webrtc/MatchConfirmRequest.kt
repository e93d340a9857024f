/*
 * Match confirmation fields, all nullable and null by default; confirm is text.
 */
package com.garlabex.mario.webrtc

data class MatchConfirmRequest(
    var matchRequestId: String? = null,
    var matchId: String? = null,
    var confirm: String? = null
)
