/*
 * Wraps a single ConversationEntity in one data holder.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.chat.model.ConversationEntity

data class ConversationResponse(
    var conversation: ConversationEntity
)
