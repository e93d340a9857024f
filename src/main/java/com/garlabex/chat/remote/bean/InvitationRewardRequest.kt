/*
 * Carries one invitation code, which may be null, in a mutable field.
 */
package com.garlabex.chat.remote.bean

data class InvitationRewardRequest(
    var invitationCode: String?
)
