/*
 * Response carrying an optional AvatarFrame, which defaults to null when absent.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.chat.AvatarFrame

data class SendProfileFrameResponse(
    var avatarFrame: AvatarFrame? = null
)
