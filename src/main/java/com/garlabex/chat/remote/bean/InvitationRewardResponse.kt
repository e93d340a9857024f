/*
 * Carries one required integer gem count, which has no default value.
 */
package com.garlabex.chat.remote.bean

data class InvitationRewardResponse(
    var gem: Int
)
