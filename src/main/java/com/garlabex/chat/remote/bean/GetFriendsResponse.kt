/*
 * Wraps the friends list, as user profiles, in one response object.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.UserProfile

data class GetFriendsResponse(
    var friends: List<UserProfile>
)
