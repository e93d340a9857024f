/*
 * Wraps a read-only list of ChatMessage records from the common database package.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.ChatMessage

data class SyncMessageResponse(
    var messages: List<ChatMessage>
)
