/*
 * Request fields for blocking a user: a nullable blocked id, an integer block type and a required
 * conversation id.
 */
package com.garlabex.common.remote

data class BlockRequest(
    var blockedUserId: String?,
    var blockType: Int,
    var conversationId: String
)
