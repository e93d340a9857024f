/*
 * Bundles a list of stored chat messages with the last evaluated item key.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.ChatMessage

data class OfflineMessages(
    var messages: List<ChatMessage>,
    var lastEvaluatedItemKey: EvaluatedItemKey
)
