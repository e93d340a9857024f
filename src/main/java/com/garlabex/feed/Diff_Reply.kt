package com.garlabex.feed

import androidx.recyclerview.widget.DiffUtil
import com.garlabex.common.db.feed.FeedComment

/** Replies (FeedComment rows under a comment) match by their server id. */
object Diff_Reply : DiffUtil.ItemCallback<FeedComment>() {
    override fun areItemsTheSame(oldItem: FeedComment, newItem: FeedComment) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: FeedComment, newItem: FeedComment) = oldItem.contentEquals(newItem)
}
