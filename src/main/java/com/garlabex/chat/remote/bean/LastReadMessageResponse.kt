package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.ChatMessage

/**
 * Answer of the getLastReadMessage socket event: the last message the other side has read.
 */
data class LastReadMessageResponse(var message: ChatMessage)
