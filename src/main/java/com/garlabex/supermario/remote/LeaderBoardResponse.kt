/*
 * Pairs a list of leaderboard entries with one optional entry held in myself.
 */
package com.garlabex.supermario.remote

data class LeaderBoardResponse(
    var boardItems: List<Leaderboard>,
    var myself: Leaderboard?
)
