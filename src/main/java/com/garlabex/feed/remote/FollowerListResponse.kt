/*
 * Wraps the Follower entries that getMyFollowers returns as its body.
 */
package com.garlabex.feed.remote

data class FollowerListResponse(
    var followers: List<Follower>
)
