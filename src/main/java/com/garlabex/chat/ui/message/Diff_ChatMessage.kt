/*
 * Tells DiffUtil how to compare chat messages. Two rows are the same item when their id_ values
 * match, and a row is redrawn only when the two messages are not equal by equals.
 */
package com.garlabex.chat.ui.message

import androidx.recyclerview.widget.DiffUtil
import com.garlabex.common.db.chat.ChatMessage

object Diff_ChatMessage : DiffUtil.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
        oldItem.id_ == newItem.id_

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
        oldItem == newItem
}
