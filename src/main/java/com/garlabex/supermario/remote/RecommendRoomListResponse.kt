/*
 * Wraps a list of RecommendRoom entries, each holding a room and its members.
 */
package com.garlabex.supermario.remote

data class RecommendRoomListResponse(
        var rooms: List<RecommendRoom>
)
