/*
 * Holds one party-room participant, built from a remote profile, a chat profile or JSON, with
 * local flags for mute, selection and leave state. Role, gift rank and mic-seat status are never
 * stored here; they are read on each access from PartyManager.partyData, keyed by uid as a string.
 * Follow state is an integer status that LMKFollowCompact updates and interprets. Equality
 * compares identity, display, role and mute fields, while the hash uses only uid and userId.
 */
package com.garlabex.supermario.model

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.common.contentEqual
import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.remote.LMKProfile
import com.garlabex.supermario.remote.LevelUp

class PartyUser {
    @Expose
    var userId: String = ""

    @Expose
    var uid: Int = 0

    @Expose
    var avatarUrl: String? = null

    var followStatus: Int = 0

    @Deprecated("user @followStatus")
    var followed: Boolean = false

    @Expose
    var firstName: String = ""

    @Expose
    var level: Int = 0

    var avatarFrame: AvatarFrame? = null

    var isMutedBySelf: Boolean = false
    var isMutedByManager: Boolean = false

    var isSelected: Boolean = false
    var lastEnterTime: Long = 0

    var isLeaved: Boolean = false

    // The stored value is only a default; the live role comes from the party data.
    var role: Int = 1
        get() = PartyManager.partyData.getRoleIndex(uid.toString())

    /**
     * The -1 initializer is never returned, because the getter asks the party data for this user's
     * rank on each access.
     */
    var giftRank: Int = -1
        get() {
            return PartyManager.partyData.getMyGiftRank(this)
        }

    var levelUpList: List<LevelUp> = emptyList()

    /**
     * Falls back to 0 when the user has no avatar frame.
     */
    val realGemPrice: Int
        get() {
            return avatarFrame?.realGemPrice ?: 0
        }

    val isOnMicSeat: Boolean
        get() = PartyManager.partyData.isUserOnSeat(uid.toString())

    /**
     * With the role constants, this is true for a manager (2) and a creator (3) and false for a
     * guest (1).
     */
    val isManager: Boolean
        get() = role >= ROLE_MANAGER_INT

    val isManagerRole: Boolean
        get() = role == ROLE_MANAGER_INT

    val isCreatorRole: Boolean
        get() = role == ROLE_CREATOR_INT

    val isGuestRole: Boolean
        get() = role == ROLE_GUEST_INT

    /**
     * Follow and unfollow replace the status with the value LMKFollowCompact derives from the
     * current one, so isFollowing reflects the last call.
     */
    fun follow() {
        followStatus = LMKFollowCompact.follow(followStatus)
    }

    fun unfollow() {
        followStatus = LMKFollowCompact.unFollow(followStatus)
    }

    val isFollowing: Boolean
        get() = LMKFollowCompact.isFollowing(followStatus)

    /**
     * Copies only id, avatar, name and frame, so uid, level and the room flags do not carry over.
     */
    fun toUserProfile(): UserProfile {
        return UserProfile().apply {
            id = this@PartyUser.userId
            avatarUrl = this@PartyUser.avatarUrl
            firstName = this@PartyUser.firstName
            avatarFrame = this@PartyUser.avatarFrame
        }
    }

    val isMute: Boolean
        get() = isMutedBySelf || isMutedByManager

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    /**
     * Role is looked up live, so the comparison reflects the current party data; followStatus,
     * giftRank, isSelected, lastEnterTime and levelUpList are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PartyUser) {
            return false
        }
        return uid == other.uid
                && userId == other.userId
                && firstName == other.firstName
                && avatarUrl == other.avatarUrl
                && level == other.level
                && role == other.role
                && avatarFrame contentEqual other.avatarFrame
                && isLeaved == other.isLeaved
                && isMutedBySelf == other.isMutedBySelf
                && isMutedByManager == other.isMutedByManager

    }

    /**
     * Uses only fields that equals also compares, so equal users always hash alike.
     */
    override fun hashCode(): Int {
        return 31 * uid + userId.hashCode()
    }

    companion object {


        /**
         * Returns null, after printing the stack trace, when Gson throws on malformed input.
         */
        fun fromJsonString(str: String): PartyUser? {
            return try {
                Gson().fromJson(str, PartyUser::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun fromLmkProfile(profile: LMKProfile): PartyUser {
            return PartyUser().apply {
                userId = profile.id
                uid = profile.uid
                avatarUrl = profile.avatarUrl
                firstName = profile.firstName
                avatarFrame = profile.avatarFrame
            }
        }

        /**
         * Throws if profile.id is null; uid is set to 0, so role and seat lookups for this user
         * use the key "0".
         */
        fun fromUserProfile(profile: UserProfile): PartyUser {
            return PartyUser().apply {
                userId = profile.id!!
                uid = 0
                avatarUrl = profile.avatarUrl
                firstName = profile.firstName ?: ""
                avatarFrame = profile.avatarFrame
            }
        }
    }
}
