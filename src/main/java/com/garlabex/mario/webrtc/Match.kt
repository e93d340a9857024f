/*
 * Data class pairing both user profiles of a match with its duration and id.
 */
package com.garlabex.mario.webrtc

import com.garlabex.common.db.chat.UserProfile

data class Match(
    var callee: UserProfile,
    var caller: UserProfile,
    var duration: Int,
    var id: String
)
