/*
 * Plain, non-paged adapter over a fixed list of FeedComment items, used by PostDetailAdapter for a
 * post's top comments. Every row inflates item_comment_feed, and each bind wraps the row view in a
 * new CommentViewHolder that receives the fragment and view model.
 */
package com.garlabex.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.feed.viewholder.CommentViewHolder

class PostCommentFeedAdapter(
    var baseFragment: BaseFragment,
    var viewModel: PostFeedViewModel,
    var comments: List<FeedComment>
) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_feed, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Reassigning comments does not notify the RecyclerView, so the count only changes on the
        // next refresh.
        return comments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemViewHolder = holder.itemView
        val comment = comments[position]
        val holder = CommentViewHolder(itemViewHolder) // binding
        holder.bindData(comment, baseFragment, viewModel)
    }
}
