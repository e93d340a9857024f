/*
 * Shows one parent comment followed by a paged list of its replies in a RecyclerView, with an
 * optional loading row at the end. An AsyncPagedListDiffer works out reply changes, and its
 * callback shifts every position by one before passing it to the adapter, because row 0 is the
 * comment. setLoadingNetworkState adds or removes the trailing row as the LOADING state starts or
 * stops. View types -1, 0 and 1 pick the layout, and binding wraps the inflated view in
 * CommentViewHolder or ReplyViewHolder.
 */
package com.garlabex.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Xlog
import com.garlabex.feed.viewholder.CommentViewHolder
import com.garlabex.feed.viewholder.ReplyViewHolder
import com.garlabex.question.paging.NetworkState

class CommentDetailAdapter(var comment: FeedComment, var baseFragment: BaseFragment, var viewModel: PostFeedViewModel) : RecyclerView.Adapter<ViewHolder>() {

    var loadingMoreState: NetworkState? = null
    val adapterCallback = AdapterListUpdateCallback(this)

    var config = AsyncDifferConfig.Builder<FeedComment>(Diff_Reply).build()

    // Position 0 holds the parent comment, so paged replies are shifted by one.
    var mDiffer: AsyncPagedListDiffer<FeedComment> = AsyncPagedListDiffer<FeedComment>(object : ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            adapterCallback.onInserted(position + 1, count)
            // Inserting 3 replies at position 0 inserts adapter rows 1 to 3 and then marks rows 0
            // to 2 as changed, so the comment row is rebound as well.
            if (position == 0) {
                adapterCallback.onChanged(position, count, null)
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            adapterCallback.onRemoved(position + 1, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapterCallback.onMoved(fromPosition + 1 , toPosition + 1)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapterCallback.onChanged(position + 1, count, payload)
        }
    }, config)

    fun submitList(pagedList: PagedList<FeedComment>) {
        mDiffer.submitList(pagedList)
    }

    fun getItem(position: Int): FeedComment? {
        // Returns null for the loading row and the comment row; otherwise it maps back to the
        // differ's index. With 5 replies and loading, position 6 gives null and position 3 gives
        // reply 2.
        return if (hasExtraRow() && position == itemCount - 1) {
            null
        } else if (position == 0) {
            null
        } else mDiffer.getItem(position - 1)
    }

    override fun getItemCount(): Int {
        // The count is the replies, plus the loading row, plus the comment row: 5 replies while
        // loading gives 7.
        return mDiffer.itemCount + (if (hasExtraRow()) 1 else 0) + 1
    }

    private fun hasExtraRow(): Boolean {
        // Only LOADING shows the trailing row; null or any other state hides it.
        return loadingMoreState != null && loadingMoreState == NetworkState.LOADING
    }

    fun setLoadingNetworkState(newNetworkState: NetworkState?) {
        val previousState = loadingMoreState
        val previousExtraRow = hasExtraRow()
        loadingMoreState = newNetworkState
        val newExtraRow = hasExtraRow()
        // The trailing row sits right after the last reply, at mDiffer.itemCount + 1, so with 5
        // replies it is inserted or removed at position 6.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(mDiffer.itemCount + 1)
            } else {
                notifyItemInserted(mDiffer.itemCount + 1)
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // If the row stays visible but the state object differs, the last row is rebound in
            // place.
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(when (viewType) {
            -1 -> R.layout.item_message_loading
            0 -> R.layout.item_comment_feed
            else -> R.layout.item_reply_top
        }, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // The loading check comes first, so the trailing row gets type -1 even though it follows
        // the replies.
        return if (hasExtraRow() && position == itemCount - 1) {
            -1
        } else if (position == 0) {
            0
        } else 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Xlog.d("onBindViewHolder():holder = [$holder], position = [$position]")
        when (position) {
            0 -> {
                val view = holder.itemView
                // Row 0 always binds the comment given to the constructor, not an item from the
                // paged list, and hides its top-replies section.
                CommentViewHolder(view).bindData(comment, baseFragment, viewModel)
                (view.findViewById(R.id.layout_top_replies) as RelativeLayout).visibility = View.GONE
            }
            else -> {
                // getItem can be null here, for example while a placeholder page is not yet
                // loaded, and then nothing is bound.
                getItem(position)?.let { reply ->
                    val view = holder.itemView
                    ReplyViewHolder(view).bindData(comment, reply, baseFragment, viewModel)
                    // Only the first reply row sets the header text, which labels the start of the
                    // replies.
                    if (position == 1) {
                        (view.findViewById(R.id.tv_header) as TextView?)?.text = view.context.getString(R.string.Replies)
                    }
                }
            }
        }
    }

}
