/*
 * Pairs a call request id with the full caller and callee profiles.
 */
package com.garlabex.mario.remote

import com.garlabex.common.db.chat.UserProfile

data class VoipCallingResponse(
    var requestId: String,
    var caller: UserProfile,
    var callee: UserProfile
)
