/*
 * Holds the non-null list of Follower entries in mutualFollows.
 */
package com.garlabex.feed.remote

data class MutualFollowerListResponse(
    var mutualFollows: List<Follower>
)
