package com.garlabex.feed

import androidx.recyclerview.widget.DiffUtil
import com.garlabex.common.db.feed.FeedComment

/** Comments match by their server id; same-id comments whose shown contents differ are rebound. */
object Diff_Comment : DiffUtil.ItemCallback<FeedComment>() {
    override fun areItemsTheSame(oldItem: FeedComment, newItem: FeedComment) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: FeedComment, newItem: FeedComment) = oldItem.contentEquals(newItem)
}
