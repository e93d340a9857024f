/*
 * Holds one search hit: the typed keyword, its conversation and the preview message.
 */
package com.garlabex.chat.ui

import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.db.chat.ChatMessage

data class ChatSearchResult(
     val keyword:String,
     val conversation:Conversation,
     var chatMessage:ChatMessage?=null)
