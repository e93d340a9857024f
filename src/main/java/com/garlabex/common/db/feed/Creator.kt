/*
 * Holds a creator's identity, follow state, membership and avatar frame, and offers three
 * operations on them. contentEqual compares selected fields, bindNameToView passes the name and
 * premium flag to PremiumUtil, and toUserProfile copies identity, avatar, follow and membership
 * fields into a new UserProfile.
 */
package com.garlabex.common.db.feed

import android.widget.TextView
import androidx.annotation.Keep
import com.garlabex.common.contentEqual
import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.common.db.chat.Membership
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.util.PremiumUtil

@Keep
data class Creator(
    var avatarUrl: String? = null,
    var id: String,
    var firstName: String,
    var lastName: String,
    var followed: Boolean = true,
    var isSubscribed: Boolean? = false,
    var membership: Membership? = null,
    var avatarFrame: AvatarFrame? = null,
    var followStatus: Int? = null,
) {
    /**
     * This skips lastName and isSubscribed, so creators that differ only there count as equal.
     * Membership and avatarFrame go through the contentEqual extension, which accepts null
     * receivers.
     */
    fun contentEqual(other: Creator): Boolean {
        return avatarUrl == other.avatarUrl &&
                id == other.id &&
                firstName == other.firstName &&
                followed == other.followed &&
                followStatus == other.followStatus &&
                membership.contentEqual(other.membership) &&
                avatarFrame.contentEqual(other.avatarFrame)
    }

    fun bindNameToView(textView: TextView, originColor: String = "#FF000000") {
        // firstName may still be null when the object was filled in by Gson
        PremiumUtil.bindNameToView(textView, firstName ?: "", originColor, membership?.isPremium ?: false)
    }

    fun toUserProfile(): UserProfile = UserProfile().also {
        it.id = this.id
        it.firstName = this.firstName
        it.lastName = this.lastName
        it.avatarUrl = this.avatarUrl
        // A null followStatus is stored as 0.
        it.followStatus = this.followStatus ?: 0
        it.avatarFrame = this.avatarFrame
        it.membership = this.membership
    }
}
