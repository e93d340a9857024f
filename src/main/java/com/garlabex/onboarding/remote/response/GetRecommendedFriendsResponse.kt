/*
 * Response wrapping the list of recommended users as UserProfile entries.
 */
package com.garlabex.onboarding.remote.response

import com.garlabex.common.db.chat.UserProfile

data class GetRecommendedFriendsResponse(
        var users: List<UserProfile>
)
