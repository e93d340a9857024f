package com.garlabex.chat.ui

import com.garlabex.common.db.chat.AvatarFrame

/**
 * What LMKAvatarView shows for a user: name (for the anonymous letter), avatar and frame.
 */
data class LMKAvatarProfile(
    var firstName: String?,
    var avatarUrl: String?,
    var avatarFrame: AvatarFrame? = null,
    var isAnonymous: Boolean? = null
)
