/*
 * Body for a batch follow that lists the users to follow, the deselected users and the origin.
 */
package com.garlabex.chat.remote.recommend

data class MultipleFollowRequest(
    var followees: List<FollowDTO>? = null,
    var deselectedFollowees: List<FollowDTO>? = null,
    var origin: String?
)
