/*
 * Holds one chat message: its text, type, sender, conversation, timestamp and status.
 */
package com.garlabex.chat.remote.bean

data class Message(
    val content: String,
    val contentType: String,
    val conversationId: String,
    val createdAt: Long,
    val id: String,
    val receivedStatus: Int,
    val senderId: String
)
