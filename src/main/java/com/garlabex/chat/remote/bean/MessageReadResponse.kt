/*
 * Pairs a conversation id with the id of its last message.
 */
package com.garlabex.chat.remote.bean

data class MessageReadResponse(
    var conversationId: String,
    var lastMessageId: String
)
