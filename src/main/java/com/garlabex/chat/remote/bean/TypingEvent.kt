/*
 * Records a typing event: sender, recipient and recipient type, conversation, and creation time.
 */
package com.garlabex.chat.remote.bean

data class TypingEvent(
    var recipientType: String,
    // 发起人
    var senderId: String,
    var conversationId: String,
    var recipientId: String,
    var createdAt: Long
)
