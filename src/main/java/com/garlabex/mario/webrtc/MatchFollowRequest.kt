/*
 * Data holder naming the user to follow; the followee id may be null.
 */
package com.garlabex.mario.webrtc

data class MatchFollowRequest(
    var followeeId: String?
)
