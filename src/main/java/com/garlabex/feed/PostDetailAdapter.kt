/*
 * Drives a post detail list: row 0 shows the post, the following rows show paged comments held by
 * an AsyncPagedListDiffer, and an optional last row shows a loading footer. Differ callbacks are
 * shifted by one to make room for row 0, and getItemCount, getItemViewType and getItem all use the
 * same post, comments, footer layout. Callers set post, push PagedLists through submitList and
 * report paging state through setLoadingNetworkState, which inserts or removes the footer.
 */
package com.garlabex.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.common.CommonModule
import com.garlabex.common.UserSP
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Xlog
import com.garlabex.feed.viewholder.CommentViewHolder
import com.garlabex.feed.viewholder.PostContentViewHolder
import com.garlabex.question.paging.NetworkState

class PostDetailAdapter(
    var baseFragment: BaseFragment,
    var viewModel: PostFeedViewModel
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Bound only into row 0, which stays unbound while this is null; assigning it does not notify
     * the RecyclerView by itself.
     */
    var post: FeedPost? = null
    /**
     * The footer row exists only while this equals NetworkState.LOADING.
     */
    var loadingMoreState: NetworkState? = null

    val adapterCallback: AdapterListUpdateCallback = AdapterListUpdateCallback(this)
    /**
     * Diff_Comment supplies the item comparison the differ runs off the main thread.
     */
    var config: AsyncDifferConfig<FeedComment> =
        AsyncDifferConfig.Builder<FeedComment>(Diff_Comment).build()

    // Comment positions are shifted by one because the post content occupies row 0
    var mDiffer: AsyncPagedListDiffer<FeedComment> =
        AsyncPagedListDiffer(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                adapterCallback.onInserted(position + 1, count)
                // When comments arrive at the start, for example the first page, rows 0 to count-1
                // are also marked changed. This rebinds the post row, whose report tip needs at
                // least one comment. Inserting 10 at 0 inserts rows 1 to 10 and changes rows 0 to
                // 9.
                if (position == 0) {
                    adapterCallback.onChanged(position, count, null)
                }
            }

            override fun onRemoved(position: Int, count: Int) {
                adapterCallback.onRemoved(position + 1, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                adapterCallback.onMoved(fromPosition + 1, toPosition + 1)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                adapterCallback.onChanged(position + 1, count, payload)
            }
        }, config)

    fun submitList(pagedList: PagedList<FeedComment>) {
        mDiffer.submitList(pagedList)
    }

    fun getItem(position: Int): FeedComment? {
        // && binds tighter than ||, so this is null for the footer row or row 0.
        if (hasExtraRow() && position == itemCount - 1 || position == 0) {
            return null
        }
        // AsyncPagedListDiffer.getItem also tells the paged list which index is in use, so binding
        // rows drives loading of further pages. Row 3 maps to comment index 2.
        return mDiffer.getItem(position - 1)  // data index from 0
    }

    override fun getItemCount(): Int {
        // Comments, plus footer, plus post row: with 5 comments while loading this is 5+1+1=7, and
        // the footer sits at row 6.
        return mDiffer.itemCount + (if (hasExtraRow()) 1 else 0) + 1
    }

    private fun hasExtraRow(): Boolean {
        return loadingMoreState != null && loadingMoreState == NetworkState.LOADING
    }

    fun setLoadingNetworkState(newNetworkState: NetworkState?) {
        val previousState = loadingMoreState
        // Footer presence is compared before and after the change to choose between insert, remove
        // or change.
        val hadExtraRow = hasExtraRow()
        loadingMoreState = newNetworkState
        val hasExtraRow = hasExtraRow()
        // SHOW LOADING INDICATOR
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The footer always follows the last comment, at mDiffer.itemCount+1; with 5
                // comments that is row 6.
                notifyItemRemoved(mDiffer.itemCount + 1)
            } else {
                notifyItemInserted(mDiffer.itemCount + 1)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // UPDATE LOADING INDICATOR
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View types match getItemViewType: -1 footer, 0 post, 1 first comment, anything else a
        // normal comment.
        val layoutId: Int = when (viewType) {
            -1 -> R.layout.item_message_loading// load more
            0 -> R.layout.item_post_detail // post content
            1 -> R.layout.item_comment_feed_with_header  // The top comment
            else -> R.layout.item_comment_feed // The normal comment
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The bottom is load more icon
            hasExtraRow() && position == itemCount - 1 -> -1
            // The top is post content
            position == 0 -> 0
            // The first is the top comment
            position == 1 -> 1
            // other is normal comment
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Xlog.d("onBindViewHolder():holder = [$holder], position = [$position]")
        // Dispatch is by position, not view type, so the footer row falls into the else branch,
        // where getItem returns null and nothing is bound.
        when (position) {
            0 -> {
                post?.let { post ->
                    val itemView = holder.itemView
                    // binding
                    itemView.tag = holder
                    PostContentViewHolder(itemView, isDetail = true).bindData(
                        post, baseFragment, viewModel
                    )
                    // top comment
                    val topComments = post.topComments
                    // A new nested adapter is created on every bind of row 0 to show the top
                    // comments.
                    if (!topComments.isNullOrEmpty()) {
                        itemView.findViewById<LinearLayout>(R.id.layout_top_comments).visibility =
                            View.VISIBLE
                        itemView.findViewById<RecyclerView>(R.id.ry_top_comments).layoutManager =
                            LinearLayoutManager(itemView.context)
                        itemView.findViewById<RecyclerView>(R.id.ry_top_comments).adapter =
                            PostCommentFeedAdapter(baseFragment, viewModel, topComments)
                    } else {
                        itemView.findViewById<LinearLayout>(R.id.layout_top_comments).visibility =
                            View.GONE
                    }
                    // reply to the post
                    itemView.findViewById<TextView>(R.id.icon_post_comment).setOnClickListener {
                        // Replying only does something when the host fragment is a
                        // PostDetailFragment.
                        if (baseFragment is PostDetailFragment) {
                            (baseFragment as PostDetailFragment).replyCommentToPost()
                        }
                    }

                    // activity!! throws if the fragment is detached when row 0 binds.
                    itemView.findViewById<LMKFollowButton>(R.id.btn_lmk_follow).bindUser(
                        baseFragment.activity!! as BaseActivity,
                        post.creator,
                        "feed_followUser_onPostPage",
                        style = 2,
                        followOrigin = "feed_followUser_onPostPage"
                    )
                    itemView.findViewById<LMKFollowButton>(R.id.btn_lmk_follow).visibility =
                        if (post.creator.followStatus == null || post.creator.id == CommonModule.userId) {
                            View.GONE
                        } else View.VISIBLE

                    // set tv_creator_name max width
                    val screenWidth = itemView.resources.displayMetrics.widthPixels
                    val screenDensity = itemView.resources.displayMetrics.density
                    itemView.findViewById<TextView>(R.id.tv_creator_name).maxWidth =
                        screenWidth - (230 * screenDensity).toInt()

                    // tip
                    val reportTipView = itemView.findViewById<View>(R.id.item_report_post_tip)
                    // Shown only if not dismissed before and at least one comment is loaded, which
                    // is why the first insert at position 0 also rebinds row 0.
                    val shouldShowTip =
                        !UserSP.getBoolean(
                            baseFragment.context,
                            UserSP.POST_REPORT_COMMENT_TIP_DISMISSED
                        )
                                && mDiffer.itemCount > 0
                    reportTipView.visibility = if (shouldShowTip) View.VISIBLE else View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_x_tip).setOnClickListener {
                        itemView.findViewById<View>(R.id.item_report_post_tip).visibility = View.GONE
                        // The dismissal is persisted, so later binds keep the tip hidden.
                        UserSP.saveBoolean(
                            baseFragment.context,
                            UserSP.POST_REPORT_COMMENT_TIP_DISMISSED, true
                        )
                    }
                }
            }
            else -> {
                // Rows for which getItem returns null are skipped and keep whatever the recycled
                // view showed before.
                getItem(position)?.let { comment ->
                    val itemViewHolder = holder.itemView
                    val commentViewHolder = // binding
                        CommentViewHolder(itemViewHolder)
                    commentViewHolder.bindData(comment, baseFragment, viewModel)
                }
            }
        }
    }
}
