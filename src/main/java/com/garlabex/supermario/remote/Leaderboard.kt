/*
 * Ties a user profile to its rank data and an optional room.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.chat.UserProfile

data class Leaderboard(
    var user: UserProfile,
    var rank: LeaderboardRank,
    var room: LeaderboardRoom?
)
