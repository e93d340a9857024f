/*
 * Holds one friend request and derives from its fields a display name and a UserProfile whose id
 * depends on the isFromMe flag.
 */
package com.garlabex.common.remote

import com.garlabex.common.db.chat.UserProfile

data class FriendRequest(
    var id_: Long,
    var id: String,
    var userId: String?,
    var requesterId: String?,
    var firstName: String?,
    var lastName: String?,
    var avatar: String?,
    var avatarUrl: String?,
    var handle: String?,
    var isNew: Boolean = true,
    var isAccepted: Boolean = false,
    var isSent: Boolean = false,
    var isFromMe: Boolean? = false
) {
    fun getFullName(): String {
        // Uses whichever single name is non-empty; otherwise joins both with a space, so two nulls
        // yield " ".
        if (firstName.isNullOrEmpty() && !lastName.isNullOrEmpty())
            return lastName!!
        if (lastName.isNullOrEmpty() && !firstName.isNullOrEmpty())
            return firstName!!
        return (firstName ?: "") + " " + (lastName ?: "")
    }

    fun getProfileInfo(): UserProfile {
        val profileInfo = UserProfile()
        // A null isFromMe counts as false, so requesterId is used.
        if (isFromMe == true)
            profileInfo.id = userId
        else
            profileInfo.id = requesterId
        profileInfo.firstName = firstName
        profileInfo.lastName = lastName
        profileInfo.avatarUrl = avatarUrl
        return profileInfo
    }
}
