/*
 * Data holder that pairs the follower and followee ids, either of which may be null.
 */
package com.garlabex.mario.webrtc

data class MatchFollowResponse(
    var followerId: String?,
    var followeeId: String?)
