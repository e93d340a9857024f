/*
 * Tells RecyclerView list diffing that two conversations are the same row when their id_ values
 * match, and unchanged when they compare equal.
 */
package com.garlabex.chat.ui.conversation

import androidx.recyclerview.widget.DiffUtil
import com.garlabex.chat.db.model.Conversation

object Diff_Conversation : DiffUtil.ItemCallback<Conversation>() {
    override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
        return oldItem.id_ == newItem.id_
    }

    override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
        return oldItem == newItem
    }

}
