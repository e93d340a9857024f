/*
 * Holds a gem-spent total; rank and almostGemSpent default to null when omitted.
 */
package com.garlabex.supermario.remote

data class LeaderboardRank(
    var gemSpent: Long,
    var rank: Int? = null,
    val almostGemSpent: Long? = null
)
