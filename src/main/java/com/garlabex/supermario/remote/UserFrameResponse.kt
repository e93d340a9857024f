/*
 * Pairs a user's id with the avatar frame attached to them.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.chat.AvatarFrame

data class UserFrameResponse(
    var avatarFrame: AvatarFrame,
    var userId: String,
)
