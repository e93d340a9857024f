/*
 * Compares FeedPost list items: rows match when id_ is equal and are unchanged when contentEquals
 * holds.
 */
package com.garlabex.feed

import androidx.recyclerview.widget.DiffUtil
import com.garlabex.common.db.feed.FeedPost

object Diff : DiffUtil.ItemCallback<FeedPost>() {
    override fun areItemsTheSame(oldItem: FeedPost, newItem: FeedPost) = oldItem.id_ == newItem.id_
    override fun areContentsTheSame(oldItem: FeedPost, newItem: FeedPost) =
        oldItem.contentEquals(newItem)
}
