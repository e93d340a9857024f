/*
 * Carries two separate flags, following and follower, as the body that getMutualFollowState
 * returns.
 */
package com.garlabex.feed.remote

data class MutualFollow(
    var following: Boolean,
    var follower: Boolean
)
