/*
 * Mutable data holder that bundles a list of chat messages and a list of user profiles with two
 * string identifiers.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.UserProfile

data class JoinAnonymouseReponse(
    var messages: List<ChatMessage>,
    var participants: List<UserProfile>,
    var id: String,
    var webCode: String
)
