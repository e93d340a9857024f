/*
 * Renders a paged list of feed posts, with the user's just-sent post as an optional single header
 * row in front. getItemViewType picks a row kind from the position and the post id, and
 * onCreateViewHolder maps that kind to a layout. onBindViewHolder fills post rows through
 * PostContentViewHolder and wires taps that open PostDetailFragment. The tip row and the
 * recommended-user widget are bound on the same path, and the tip's dismissal is stored in UserSP
 * so it stays hidden on later runs.
 */
package com.garlabex.feed

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.chat.ui.recommend.RecommendUserWidgetView
import com.garlabex.common.UserSP
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.feed.viewholder.PostContentViewHolder

open class PostFeedAdapter(var baseFragment: BaseFragment, var viewModel: PostFeedViewModel) : PagingListWithHeaderAdapter<FeedPost>(Diff) {
    val VIEWTYPE_POST = 0
    val VIEWTYPE_HEADER = 1
    val VIEWTYPE_LOADING = -1
    val TYPE_POST_WITH_TIP = 4
    val TYPE_SUGGESTED_FOR_YOU = 5

    var mySentPost: FeedPost? = null
    /**
     * True until the tip's close button saves the "showedFeedPostTip" flag; it is read once, when
     * the adapter is built.
     */
    var showTip = !UserSP.getBoolean(baseFragment.context, "showedFeedPostTip")

    /**
     * The header row exists only while mySentPost is non-null, so the count is always 0 or 1.
     */
    override val headerCount: Int get() {
        return if (mySentPost == null) 0 else 1
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // VIEWTYPE_HEADER has no case of its own, so the header row is inflated from
        // item_post_feed like an ordinary post.
        val layout =
            when (viewType) {
                VIEWTYPE_LOADING -> R.layout.item_message_loading
                TYPE_SUGGESTED_FOR_YOU -> R.layout.item_recommend_user_widget_feed
                TYPE_POST_WITH_TIP -> R.layout.item_post_feed_tip
                else -> R.layout.item_post_feed
            }
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // The checks run in order and the first match wins: the header at position 0, then the
        // trailing loading row, then the tip at position 2 while showTip holds, then the two
        // recommendation ids. A recommendation entry at position 2 is therefore shown as a tip row
        // until the tip is dismissed.
        return when {
            headerCount == 1 && position == 0 -> VIEWTYPE_HEADER
            hasExtraRow() && position == itemCount - 1 -> VIEWTYPE_LOADING
            position == 2 && showTip -> TYPE_POST_WITH_TIP
            getItem(position)?.id == "recommendUserInForYouFeed"
                    || getItem(position)?.id == "recommendUserInFollowFeed" -> TYPE_SUGGESTED_FOR_YOU
            else -> VIEWTYPE_POST
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contentView = holder.itemView
        contentView.tag = holder

        // Only post, tip and header rows carry a post; loading and recommendation rows get null
        // and skip the click wiring below.
        val post: FeedPost? = when {
            getItemViewType(position) == VIEWTYPE_POST || getItemViewType(position) == TYPE_POST_WITH_TIP -> {
                getItem(position)
            }

            getItemViewType(position) == VIEWTYPE_HEADER -> {
                this.mySentPost
            }

            else -> {
                null
            }
        }
        if (post != null) {
            PostContentViewHolder(contentView).bindData(post, baseFragment, viewModel)

            val goToCommentPage = View.OnClickListener {
                viewModel.trackPostClick(post.id)
                baseFragment.addFragment(R.id.container, PostDetailFragment.newInstance(post.id))
            }

            // Used by the comment icons: it opens the same detail page as goToCommentPage, but
            // with the keyboard already open for writing.
            val extendListener = View.OnClickListener {
                viewModel.trackPostClick(post.id)
                val postDetailFragment = PostDetailFragment.newInstance(post.id)
                postDetailFragment.autoOpenKeyboard = true
                baseFragment.addFragment(
                    R.id.container,
                    postDetailFragment
                )
            }
            contentView.findViewById<TextView>(R.id.icon_post_comment)
                .setOnClickListener(extendListener)
            contentView.findViewById<TextView>(R.id.icon_post_comment_count)
                .setOnClickListener(extendListener)
            contentView.findViewById<LinearLayout>(R.id.layout_post_feed_content)
                .setOnClickListener(goToCommentPage)
            contentView.setOnClickListener(goToCommentPage) /* 点击整体，响应点击进入详情页 */

            /* 其他地方点滑动，无效时也响应 */
            val imageTapDetector = GestureDetector(contentView.context, object : GestureDetector.SimpleOnGestureListener() {
                // Fires only on a single tap, so scrolls and flings inside the image list do not
                // open the detail page.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    goToCommentPage.onClick(contentView)
                    return false
                }
            })
            contentView.findViewById<RecyclerView>(R.id.post_image_contents)
                .setOnTouchListener { _, event ->
                    imageTapDetector.onTouchEvent(event)
                    // Returning false leaves the touch unconsumed, so the image list still
                    // scrolls. Only a tap, not the end of a swipe, opens the detail page.
                    false
                }
        }

        // Dismissing the tip saves the flag, then re-requests this position. Its view type is
        // recomputed with showTip false, so the row falls through to the recommendation or plain
        // post type.
        if (getItemViewType(position) == TYPE_POST_WITH_TIP) {
            contentView.findViewById<ImageView>(R.id.iv_x_tip)
                .setOnClickListener {
                    UserSP.saveBoolean(baseFragment.context, "showedFeedPostTip", true)
                    this.showTip = false
                    this.notifyItemChanged(position)
                }
        }

        if (getItemViewType(position) == TYPE_SUGGESTED_FOR_YOU) {
            // The hosting fragment's class tells the widget which feed it sits in:
            // PostFeedFollowFragment gets FollowFeed, and any other host gets ForYouFeed.
            val ed: RecommendedUserEntry =
                if (baseFragment is PostFeedFollowFragment) {
                    RecommendedUserEntry.FollowFeed
                } else {
                    RecommendedUserEntry.ForYouFeed
                }

            // The !! throws if a row whose id marks it as a recommendation has no
            // recommendUserList.
            contentView.findViewById<RecommendUserWidgetView>(R.id.recommend_user_list_view).bindData(baseFragment, getItem(position)?.recommendUserList!!,ed)
        }
    }
}
