/*
 * Read-only record of a completion time, a required friend count and a reward.
 */
package com.garlabex.chat.remote.bean

data class FriendInvitation(
    val completedAt: Long,
    val friendRequired: Int,
    val reward: Int
)
