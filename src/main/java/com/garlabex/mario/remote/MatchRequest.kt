/*
 * Request id, match id and numeric origin, all nullable and defaulting to null.
 */
package com.garlabex.mario.remote

data class MatchRequest(var matchRequestId: String? = null, var matchId: String? = null, var origin: Int? = null)
