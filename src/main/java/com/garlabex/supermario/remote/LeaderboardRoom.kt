/*
 * Describes a room by id, role string and member count, all required.
 */
package com.garlabex.supermario.remote

data class LeaderboardRoom(
    var roomId: String,
    var roomRole: String,
    var roomMemberCount: Int
)
