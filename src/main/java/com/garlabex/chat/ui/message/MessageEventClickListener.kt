package com.garlabex.chat.ui.message

import android.view.View
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.swipe.SwipeMatch

interface MessageEventClickListener {
    /**
     * Passes the clicked view and an event string to the handler.
     */
    public fun onEvent(view: View, event : String?) {}

    /**
     * Message actions a chat screen reacts to; each does nothing unless the listener overrides it.
     */
    fun invalidateMessage(message: ChatMessage?) {}

    fun flipTurnMessage(message: ChatMessage?) {}

    fun updateMessage(message: ChatMessage) {}

    fun deleteMessage(message: ChatMessage) {}

    fun unMatch(swipeMatch: SwipeMatch) {}
}
