/*
 * Shows the replies of one comment in a RecyclerView. Each row inflates the top-reply layout, then
 * ReplyViewHolder gets the row's view together with the parent comment, the reply at that
 * position, the host fragment and the view model.
 */
package com.garlabex.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.feed.viewholder.ReplyViewHolder

class TopReplyAdapter(
    var baseFragment: BaseFragment,
    var comment: FeedComment,
    var replies: MutableList<FeedComment>,
    var viewModel: PostFeedViewModel
) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_reply_top, parent, false)
        )
    }

    override fun getItemCount(): Int = replies.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new ReplyViewHolder wraps the row's view on every bind, so it keeps no state between
        // binds. The row count follows replies, so callers that change that list must notify the
        // adapter.
        ReplyViewHolder(
            holder.itemView
        ).bindData(
            comment,
            replies[position],
            baseFragment,
            viewModel
        )
    }
}
