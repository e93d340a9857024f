/*
 * Body for the follow call, carrying the target user plus an optional origin and tier.
 */
package com.garlabex.feed.remote

data class FollowUserRequest(
    var followeeId: String,
    var origin: String?,
    var recommendedTier: String? = null
)
