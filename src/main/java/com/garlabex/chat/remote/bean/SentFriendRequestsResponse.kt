/*
 * Wraps a list of FriendRequest objects as a single response value.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.remote.FriendRequest

data class SentFriendRequestsResponse(
    var friendRequests: List<FriendRequest>
)
