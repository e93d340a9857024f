/*
 * Confirmation body; every field is nullable and defaults to null.
 */
package com.garlabex.mario.remote

data class MatchConfirmRequest(var matchRequestId: String? = null, var matchId: String? = null, var confirm: String? = null)
