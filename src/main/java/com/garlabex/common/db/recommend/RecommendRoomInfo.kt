/*
 * Pairs a room identifier with a role string for that room.
 */
package com.garlabex.common.db.recommend

data class RecommendRoomInfo(
    var roomId: String,
    var roomRole: String
)
