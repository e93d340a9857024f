/*
 * Wraps the Follower entries that getMyFollowing returns, sharing one type with followers.
 */
package com.garlabex.feed.remote

data class FollowingListResponse(
    var following: List<Follower>
)
