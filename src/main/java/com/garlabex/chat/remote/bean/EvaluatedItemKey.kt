/*
 * Holds a creation timestamp and a conversation id together as one value.
 */
package com.garlabex.chat.remote.bean

data class EvaluatedItemKey(
    var createdAt: Long,
    var conversationId: String
)
