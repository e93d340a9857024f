/*
 * Wraps one nullable followee id, which callers must pass explicitly.
 */
package com.garlabex.mario.remote

data class MatchFollowRequest(var followeeId: String?)
