/*
 * Pairs a match id with a match request id, both non-null.
 */
package com.garlabex.mario.remote

data class MatchExtendRequest(var matchId: String, var matchRequestId: String)
