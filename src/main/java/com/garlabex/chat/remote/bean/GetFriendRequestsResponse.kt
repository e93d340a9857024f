/*
 * Wraps a list of friend requests in one response object.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.remote.FriendRequest

data class GetFriendRequestsResponse(
    var requests: List<FriendRequest>
)
