/*
 * Binds one feed comment into a list row: avatar, text, time, like state and a preview of up to
 * two replies, then attaches the row's tap, like, avatar and long-press handlers. bindData fills
 * the views and installs listeners that share the same FeedComment object. The like handler
 * changes that object, calls the view model, redraws through updateLikeStatus and writes the
 * comment back through PostFeedModel. A long press opens a menu that offers delete for the
 * viewer's own comment and report for anyone else's. Both actions pop a CommentDetailFragment host
 * once they succeed.
 */
package com.garlabex.feed.viewholder

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.util.DialogUtil
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.TextViewUtil
import com.garlabex.feed.CommentDetailFragment
import com.garlabex.feed.PostDetailFragment
import com.garlabex.feed.PostFeedModel
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.TopReplyAdapter

/**
 * Keeps no fields and looks up child views by id on every bind, so the same holder can be rebound
 * to any comment.
 */
class CommentViewHolder(itemView: View) : ViewHolder(itemView) {

    fun bindData(
        comment: FeedComment,
        baseFragment: BaseFragment,
        viewModel: PostFeedViewModel
    ) {
        val context = itemView.context

        itemView.findViewById<LMKAvatarView>(R.id.iv_comment_avatar).setUserProfile(comment.creator)
        TextViewUtil.setReplyTextContent(
            itemView.findViewById(R.id.tv_comment_content),
            comment.creator.firstName,
            comment.creator.isSubscribed,
            null,
            comment.content ?: ""
        )
        // The non-null assertion throws if the fragment is no longer attached when the row binds.
        itemView.findViewById<TextView>(R.id.tv_create_time)
            .setText(StringUtils.convertPostUpdateTime(baseFragment.context!!, comment.createdAt).toString())

        updateLikeStatus(itemView, comment)

        // Only the first two replies are previewed, copied into a new list for the adapter; an
        // empty reply list hides the whole preview block.
        val topReplies = comment.replies.take(2).toMutableList()
        if (topReplies.isNotEmpty()) {
            itemView.findViewById<RelativeLayout>(R.id.layout_top_replies).visibility = View.VISIBLE
            itemView.findViewById<RecyclerView>(R.id.rv_top_replies)
                .setLayoutManager(LinearLayoutManager(itemView.context))
            itemView.findViewById<RecyclerView>(R.id.rv_top_replies)
                .setAdapter(TopReplyAdapter(baseFragment, comment, topReplies, viewModel))

            // The link depends on replyCount, not on the preview size: with replyCount 2 both
            // replies are shown and the link is hidden, while replyCount 5 shows the link with 5
            // in the text.
            if (comment.replyCount >= 3) {
                itemView.findViewById<TextView>(R.id.tv_view_all_replies).setText(context.getString(R.string.View_all_d_replies, comment.replyCount))
                itemView.findViewById<TextView>(R.id.tv_view_all_replies).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_view_all_replies).visibility = View.GONE
            }
        } else {
            itemView.findViewById<RelativeLayout>(R.id.layout_top_replies).visibility = View.GONE
        }

        itemView.findViewById<TextView>(R.id.icon_comment_like).setOnClickListener {
            // The count changes before the liked flag flips, so it reads the old state. For
            // example, liked with 4 likes becomes 3 likes and not liked. The screen updates before
            // any server reply.
            if (comment.liked) {
                comment.likeCount --
                viewModel.cancelUpVoteComment(comment.postId, comment.id)
            } else {
                comment.likeCount ++
                viewModel.upVoteComment(comment.postId, comment.id)
            }
            comment.liked = !comment.liked
            updateLikeStatus(itemView, comment)
            // Writes the changed comment back to the shared model so other screens holding it see
            // the new like state.
            PostFeedModel.updateLocalComment(comment)
        }

        // A row tap starts a reply only inside the two detail fragments; in any other host it does
        // nothing.
        itemView.setOnClickListener {
            if (baseFragment is PostDetailFragment) {
                baseFragment.replyToComment(comment)
            } else if (baseFragment is CommentDetailFragment) {
                baseFragment.replyToComment(comment)
            }
        }


        // Passes the id and also sets the current comment object on the new fragment, so the
        // detail screen starts from this comment instance.
        val gotoRepliesClickListener = View.OnClickListener {
            baseFragment.addFragment(R.id.container, CommentDetailFragment.newInstance(comment.id).apply { mComment = comment }, true, false)
        }
        itemView.findViewById<RelativeLayout>(R.id.layout_top_replies).setOnClickListener(gotoRepliesClickListener)
        // Taps anywhere on the reply list open the full reply thread
        itemView.findViewById<RecyclerView>(R.id.rv_top_replies).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                gotoRepliesClickListener.onClick(view)
            }
            // Returning true consumes every touch, so the reply rows get no clicks or scrolls of
            // their own; only ACTION_UP opens the thread.
            true
        }

        itemView.findViewById<LMKAvatarView>(R.id.iv_comment_avatar).setOnClickListener {
            baseFragment.addFragment(R.id.container, UserProfileFragment.newInstance(comment.creator.id, source = ProfileSource.feed), animation = BaseFragment.ANIMATION_NULL)
        }

        // Returning true marks the long press as handled, so the row's click listener does not
        // also fire.
        itemView.setOnLongClickListener {
            showPostFeedsMenu(comment, baseFragment, viewModel)
            return@setOnLongClickListener true
        }
    }


    private fun showPostFeedsMenu(
        comment: FeedComment,
        baseFragment: BaseFragment,
        viewModel: PostFeedViewModel
    ) {
        // Only item 0 has an action in either menu; any other choice just closes the dialog.
        if (comment.creator.id == viewModel.myUserId) {
            ItemSelectorDialog(
                R.array.comment_my_menu_action,
                { dialog, which ->
                    if (which == 0) {
                        delete(comment, baseFragment, viewModel)
                    }
                    dialog.dismiss()
                }
            ).show(baseFragment.fragmentManager!!, null)
        } else {
            ItemSelectorDialog(
                R.array.comment_other_menu_action,
                { dialog, which ->
                    if (which == 0) {
                        report(comment, baseFragment, viewModel)
                    }
                    dialog.dismiss()
                }
            ).show(baseFragment.fragmentManager!!, null)
        }
    }

    private fun delete(comment: FeedComment, baseFragment: BaseFragment, viewModel: PostFeedViewModel) {
        val context = baseFragment.context!!
        DialogUtil.showAlertDialog(
            context,
            null,
            context.getString(R.string.Are_you_sure_you_want_to_delete_this_content),
            context.getString(R.string.delete),
            {
                baseFragment.showLoading()
                // The fragment is the lifecycle owner, so the result is dropped if it is destroyed
                // first. The loading indicator is hidden on both success and failure.
                viewModel.deleteComment(comment).observe(baseFragment) {
                    if (it.isSuccess) {
                        // Within a list host, success needs no step here; a detail screen closes
                        // because its comment no longer exists.
                        if(baseFragment is CommentDetailFragment) {
                            baseFragment.popBackStack()
                        }

                    } else {
                        baseFragment.showToast(it.message)
                    }
                    baseFragment.hideLoading()
                }
            },
            context.getString(R.string.Cancel)
        )
    }


    private fun report(comment: FeedComment, baseFragment: BaseFragment, viewModel: PostFeedViewModel) {
        // Reports the comment with the current user as reporter and the type tag "feed_comment".
        // The first callback drops the comment from the shared model, and the second closes a
        // detail screen.
        ReportUserUtil.report(baseFragment, ReportRequest(CommonModule.userId, comment.creator.id, comment.id, "feed_comment"), {
            PostFeedModel.removeComment(comment)
        }, {
            if(baseFragment is CommentDetailFragment) {
                baseFragment.popBackStack()
            }
        })
    }

    private fun updateLikeStatus(itemView: View, comment: FeedComment) {
        itemView.findViewById<TextView>(R.id.icon_comment_like).isActivated = comment.liked

        // Zero or a negative count leaves the label empty so only the icon shows; 3 likes shows
        // "3".
        if (comment.likeCount > 0) {
            itemView.findViewById<TextView>(R.id.icon_comment_like).text = comment.likeCount.toString()
        } else {
            itemView.findViewById<TextView>(R.id.icon_comment_like).text = ""
        }
    }
}
