/*
 * Wraps a mutable list of ChatMessage records in one data holder.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.ChatMessage

data class FetchLastMessageReponse(
    var messages: MutableList<ChatMessage>
)
