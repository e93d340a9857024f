/*
 * Holds a copy string and a tier string, both mutable.
 */
package com.garlabex.common.db.recommend

data class RecommendRoomReason(
    var copy: String,
    var tier: String,
)
