/*
 * Wraps a list of ChatHistoryResponse entries as one restore response.
 */
package com.garlabex.chat.remote.bean

data class RestoreChatResponse(
    var chats: List<ChatHistoryResponse>
)
