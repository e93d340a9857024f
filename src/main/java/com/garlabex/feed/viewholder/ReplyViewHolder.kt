/*
 * Binds one reply under a feed comment to its row and wires the row's taps. A like tap changes the
 * reply's liked flag and count on the device, sends the matching vote through the view model and
 * redraws the like label. A row tap hands the reply to the detail fragment that hosts it, and an
 * avatar tap opens the creator's profile. A long press opens a menu that leads either to a
 * confirmed delete or to a report. The parent comment supplies the post id for votes and, on the
 * post detail screen, the comment the reply belongs to.
 */
package com.garlabex.feed.viewholder

import android.content.DialogInterface
import android.view.View
import android.widget.TextView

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

class ReplyViewHolder(itemView: View) : ViewHolder(itemView) {

    fun bindData(comment: FeedComment, reply: FeedComment, baseFragment: BaseFragment, viewModel: PostFeedViewModel) {
        itemView.findViewById<LMKAvatarView>(R.id.iv_comment_avatar).setUserProfile(reply.creator)
        // A null target username or content is passed as an empty string.
        TextViewUtil.setReplyTextContent(itemView.findViewById(R.id.tv_comment_content), reply.creator.firstName, reply.creator.isSubscribed, reply.targetUsername ?: "", reply.content ?: "")
        itemView.findViewById<TextView>(R.id.tv_create_time)
                .text = StringUtils.convertPostUpdateTime(baseFragment.context!!, reply.createdAt).toString()
        updateLikeStatus(itemView, reply)
        itemView.findViewById<TextView>(R.id.icon_comment_like)
            .setOnClickListener {
                // The count changes before the request is sent, and the flag flips only after the
                // branch, so the branch reads the state from before the tap. Example: liked with 3
                // likes gives a count of 2, sends the cancel vote, sets liked to false and shows
                // "2".
                if (reply.liked) {
                    reply.likeCount--
                    viewModel.cancelUpVoteComment(comment.postId, reply.id)
                } else {
                    reply.likeCount++
                    viewModel.upVoteComment(comment.postId, reply.id)
                }
                reply.liked = !reply.liked
                updateLikeStatus(itemView, reply)
            }
        itemView.setOnClickListener {
            // Row taps do nothing in any other fragment type.
            if (baseFragment is CommentDetailFragment) {
                baseFragment.replyToReply(reply)
            } else if (baseFragment is PostDetailFragment) {
                baseFragment.replyToReply(comment, reply)
            }
        }
        itemView.findViewById<LMKAvatarView>(R.id.iv_comment_avatar)
            .setOnClickListener {
                baseFragment.addFragment(
                    R.id.container,
                    UserProfileFragment.newInstance(reply.creator.id, source = ProfileSource.feed),
                    animation = BaseFragment.ANIMATION_NULL
                )
            }
        itemView.setOnLongClickListener {
            showPostFeedsMenu(comment, reply, baseFragment, viewModel)
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            true
        }
    }

    // Own replies offer deletion, replies by others offer reporting.
    private fun showPostFeedsMenu(comment: FeedComment, reply: FeedComment, frag: BaseFragment, viewModel: PostFeedViewModel) {
        if (reply.creator.id == viewModel.myUserId) {
            ItemSelectorDialog(
                R.array.reply_my_menu_action
            ) { dialog: DialogInterface, position: Int ->
                when (position) {
                    // Only position 0 has an action, and the dialog is dismissed for every
                    // position.
                    0 -> delete(reply, frag, viewModel)
                }
                dialog.dismiss()
            }.show(frag.fragmentManager!!, null)
        } else {
            ItemSelectorDialog(
                R.array.reply_other_menu_action
            ) { dialog: DialogInterface, position: Int ->
                when (position) {
                    // Only position 0 has an action, and any other position just closes the menu.
                    0 -> report(reply, frag, viewModel)
                }
                dialog.dismiss()
            }.show(frag.fragmentManager!!, null)
        }
    }

    private fun delete(reply: FeedComment, frag: BaseFragment, viewModel: PostFeedViewModel) {
        DialogUtil.showAlertDialog(
            frag.context!!,
            null,
            frag.getString(R.string.Are_you_sure_you_want_to_delete_this_content),
            frag.getString(R.string.delete), {
                frag.showLoading()
                // The result is observed with the fragment as lifecycle owner. Loading is hidden
                // whether or not the delete succeeds, and a toast shows only on failure.
                viewModel.deleteComment(reply).observe(frag) {
                    if (!it.isSuccess)
                        frag.showToast(it.message)
                    frag.hideLoading()
                }
            },
            frag.getString(R.string.Cancel),
            null
        )
    }

    private fun report(reply: FeedComment, frag: BaseFragment, viewModel: PostFeedViewModel) {
        ReportUserUtil.report(frag,
            ReportRequest(
                CommonModule.getUserId(),
                reply.creator.id,
                reply.id,
                "feed_comment"),
            {
                // This callback, given to ReportUserUtil, drops the reported reply through
                // PostFeedModel.
                PostFeedModel.removeComment(reply)
            })
    }

    private fun updateLikeStatus(itemView: View, reply: FeedComment) {
        itemView.findViewById<TextView>(R.id.icon_comment_like)
            .isActivated = reply.liked
        // A count of zero or below shows only the icon. Example: unliking a reply with 1 like
        // clears the label.
        if (reply.likeCount <= 0) {
            itemView.findViewById<TextView>(R.id.icon_comment_like).text = ""
        } else {
            itemView.findViewById<TextView>(R.id.icon_comment_like).text = reply.likeCount.toString()
        }
    }
}
