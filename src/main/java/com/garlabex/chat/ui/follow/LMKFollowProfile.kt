/*
 * Mutable follow record for one user whose follow, unFollow and isFollowing hand the status rules
 * to LMKFollowCompact and change followStatus in place. toUserProfile copies id, name, avatar and
 * status into a new UserProfile. Because this is a data class, equality and hashCode change when
 * followStatus changes.
 */
package com.garlabex.chat.ui.follow

import com.garlabex.common.db.chat.UserProfile

data class LMKFollowProfile(
    var userId: String,
    var firstName: String?,
    var followStatus: Int,
    var avatarUrl: String? = null
) {
    fun isFollowing(): Boolean {
        return LMKFollowCompact.isFollowing(this.followStatus)
    }

    fun unFollow() {
        this.followStatus = LMKFollowCompact.unFollow(this.followStatus)
    }

    fun follow() {
        this.followStatus = LMKFollowCompact.follow(this.followStatus)
    }

    fun toUserProfile(): UserProfile {
        val userProfile = UserProfile()
        userProfile.id = userId
        userProfile.firstName = firstName
        userProfile.avatarUrl = avatarUrl
        userProfile.followStatus = followStatus
        return userProfile
    }
}
