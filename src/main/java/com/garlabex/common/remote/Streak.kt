/*
 * Holds the streak state for one chat: gems, heart fill and level.
 */
package com.garlabex.common.remote

data class Streak(
    var chatId: String,
    var gems: Int,
    var heartFill: Int,
    var level: Int
)
