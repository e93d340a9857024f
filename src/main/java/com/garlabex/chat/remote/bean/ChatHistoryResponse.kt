/*
 * Bundles a UserProfile, a recipient type string and a ChatMessage list, all required.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.UserProfile

data class ChatHistoryResponse(
    var profile: UserProfile,
    var recipientType: String,
    var messages: List<ChatMessage>,
)
