/*
 * Data naming a connected match; connection type and network protocol may be null.
 */
package com.garlabex.mario.webrtc

data class MatchConnectedRequest(
    var matchId: String,
    var connectionType: String?,
    var networkProtocol: String?
)
