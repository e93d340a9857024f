/*
 * Models one listed user and keeps the followed flag and followStatus in step, with values 2 and 3
 * paired across follow and unfollow.
 */
package com.garlabex.feed.remote

import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.common.db.chat.Membership

data class Follower(
    var avatarUrl: String,
    var followed: Boolean,
    var firstName: String,
    var lastName: String,
    var id: String,
    var membership: Membership? = null,
    var invited: Boolean = false,
    var followStatus: Int = 0,
    var avatarFrame: AvatarFrame? = null
) {
    // Statuses 1 and 3 both count as following.
    val isFollowing: Boolean
        get() = followStatus == 1 || followStatus == 3

    /**
     * Maps 3 to 2, and any other value, 1 included, to 0.
     */
    fun unFollow() {
        this.followed = false
        this.followStatus = if (this.followStatus == 3)
            2
        else
            0
    }

    /**
     * Maps 2 to 3, and any other value, 3 included, to 1.
     */
    fun follow() {
        this.followed = true
        this.followStatus = if (this.followStatus == 2)
            3
        else
            1
    }
}
