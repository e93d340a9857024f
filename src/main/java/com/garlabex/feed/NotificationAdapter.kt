/*
 * Binds a paged list of Notification items into rows and turns a tap on a row into navigation.
 * getItemViewType picks a layout resource id per position, onCreateViewHolder inflates that id
 * directly, and onBindViewHolder fills the row: the unread highlight, the avatar, a styled title
 * line, an optional image and a follow button. The title line always ends with a grey " · time"
 * suffix, and a creator name at its start can be shown in bold. Taps go to dealWithTargetUrl,
 * which reads the notification's type and originUrl and uses baseFragment and its chatActivity to
 * open fragments, switch tabs or show dialogs.
 */
package com.garlabex.feed

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.StringUtils
import com.garlabex.feed.remote.Notification
import com.garlabex.supermario.event.remote.EventRemote
import com.garlabex.supermario.event.ui.EventDialogFragment
import com.garlabex.supermario.event.ui.EventNameModerationDialog
import com.garlabex.supermario.remote.LeaderboardTime
import com.garlabex.supermario.remote.LeaderboardType
import com.garlabex.supermario.ui.PartyLmkTracker

/**
 * The DiffUtil callback POST_COMPARATOR is passed to the paging base class. Each row's layout id
 * doubles as its view type.
 */
class NotificationAdapter(
    var baseFragment: BaseChatFragment,
    var viewModel: PostFeedViewModel,
) : PagingListWithHeaderAdapter<Notification>(POST_COMPARATOR) {

    /**
     * Maps a notification type to the phrase that follows the creator's name. It is only read in
     * the fallback branch of onBindViewHolder, and a type missing from the map yields null there.
     */
    var typeMap: HashMap<String, String> = HashMap()

    init {
        typeMap["feedPostLike"] = "liked your post"
        typeMap["feedCommentLike"] = "liked your comment"
        typeMap["feedNewComment"] = "commented on your post"
        typeMap["feedNewReply"] = "replied to your comment"
        typeMap["userNewFollow"] = "followed you"
        typeMap["voiceMatchLike"] = "sent a thumbs up for Voice Call"
        typeMap["audioRoomFollowAlert"] = "started an Audio Room"
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (item == null) return

        // Unread items are drawn with the activated state. The click below clears only the view's
        // state and leaves item.read as it is, so the next bind sets the state from item.read
        // again.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_notification).isActivated =
            !item.read

        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_notification).isActivated =
                false
            dealWithTargetUrl(item)
        }
        holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(item.creator)
        holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener {
            baseFragment.addFragment(
                R.id.container, UserProfileFragment.newInstance(
                    item.creator.id
                )
            )
        }
        // Picks how the title is built from the type. freeBonusReminder and eventFailModeration
        // pass an empty name, so no text is made bold. In the fallback, type "feedPostLike" with
        // description "Nice" gives "liked your post: Nice", and the same type with an empty
        // description gives "liked your post". An unmapped type with a description shows the
        // description alone, and one without a description gives an empty message.
        when (getItem(position)?.type) {
            "freeBonusReminder", "eventFailModeration" -> bindBoldNameTextContent(
                holder.itemView.findViewById(R.id.tv_title),
                "",
                item.description.toString(),
                StringUtils.convertPostUpdateTime(holder.context, item.createdAt)
            )

            "audioRoomFollowAlertSchool", "eventFollowAlert", "eventFollowAlertSchool", "eventChange", "eventCancel" -> bindBoldNameTextContent(
                holder.itemView.findViewById(R.id.tv_title),
                item.creator.firstName,
                item.description.toString(),
                StringUtils.convertPostUpdateTime(holder.context, item.createdAt)
            )

            "audioRoomLeaderboardUpdate" -> bindLeadboardNotification(
                holder.itemView.findViewById(R.id.tv_title),
                "Congratulations! ${item.description}",
                StringUtils.convertPostUpdateTime(holder.context, item.createdAt)
            )

            "schoolMoreInvitations" -> bindLeadboardNotification(
                holder.itemView.findViewById(R.id.tv_title),
                item.description ?: "",
                StringUtils.convertPostUpdateTime(holder.context, item.createdAt)
            )

            else -> bindBoldNameTextContent(
                holder.itemView.findViewById(R.id.tv_title),
                item.creator.firstName,
                if (!item.description.isNullOrEmpty()) typeMap[item.type]?.let { "$it: ${item.description}" } ?: item.description.toString() else typeMap[item.type].orEmpty(),
                StringUtils.convertPostUpdateTime(holder.context, item.createdAt)
            )
        }
        // The safe calls skip layouts that have no image view or follow button. The image is
        // hidden when imageUrl is null or empty.
        holder.itemView.findViewById<SimpleDraweeView?>(R.id.image)?.setImageURI(item.imageUrl)
        holder.itemView.findViewById<SimpleDraweeView?>(R.id.image)?.isVisible =
            !item.imageUrl.isNullOrEmpty()
        // chatActivity is asserted non-null here, so binding a follow row throws if the fragment
        // has no chat activity.
        holder.itemView.findViewById<LMKFollowButton?>(R.id.btn_lmk_follow)
            ?.bindUser(
                baseFragment.chatActivity!!,
                item.creator,
                trackingEvent = "notification_followUser_inApp",
                style = 2,
                followOrigin = "notification_followUser_inApp"
            )
    }

    /**
     * Builds "message · time" and greys only the trailing "· time". For example, "Top 3" and "2h"
     * give "Top 3 · 2h", which is 10 characters; "· 2h" is 4 characters, so the span covers
     * offsets 6 to 10.
     */
    private fun bindLeadboardNotification(
        tv: TextView,
        message: String,
        time: String
    ) {
        // 将两段文本拼接在一起
        val builder = SpannableStringBuilder()
        val text =
            "$message · $time"
        builder.append(text)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#9B9B9B")),
            text.length - "· $time".length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = builder
    }

    /**
     * Builds "name msg · time", or "msg · time" when name is empty. The name is bolded and the
     * trailing "· time" is greyed. Both spans take their offsets from the final text, so the name
     * must be the exact prefix of that text.
     */
    private fun bindBoldNameTextContent(
        tv: TextView,
        name: String,
        msgParam: String,
        time: String
    ) {
        var msg = msgParam
        val builder = SpannableStringBuilder()
        // 将两段文本拼接在一起

        if (msg.length > 200) {
            msg = "${msg.take(200)}..."
        }

        val text =
            if (name.isNotEmpty()) "$name $msg · $time" else "$msg · $time"
        builder.append(text)

        // 将名字设为粗体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setSpan(
                TypefaceSpan(
                    ResourcesCompat.getFont(tv.context, com.garlabex.common.R.font.lmk_font_bold)!!
                ),
                0,
                name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // For "Ann followed you · 1d", the suffix "· 1d" is 4 characters long, so grey starts 4
        // characters from the end.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#9B9B9B")),
            text.length - "· $time".length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tv.text = builder
    }

    /**
     * Runs the type checks before the originUrl checks. voiceMatchLike opens the creator's profile
     * and returns without reading originUrl. schoolMoreInvitations switches to the flash tab and
     * then still goes on to the originUrl handling.
     */
    private fun dealWithTargetUrl(notification: Notification) {
        if (notification.type == "voiceMatchLike") {
            baseFragment.addFragment(
                R.id.container, UserProfileFragment.newInstance(
                    notification.creator.id
                )
            )
            return
        } else if (notification.type == "schoolMoreInvitations") {
            baseFragment.chatActivity?.also { chatActivity ->
                chatActivity.partyViewModel.AudioRoomDiscoveryTabLive.postValue(0)
                chatActivity.popBackAllStack()
                chatActivity.setCurrentTab(chatActivity.TAB_FLASH)

            }
        }
        notification.originUrl?.also {
            val uri =
                Uri.parse(it)
            if (it.startsWith("lmk://followers")) {
                baseFragment.addFragment(
                    R.id.container,
                    MyFollowFragment.newInstance(0)
                )
            } else if (it.startsWith("lmk://feedPostDetail")) {
                val postId = uri.getQueryParameter("postId")
                // A postId that is missing, empty or the literal text "null" is treated as removed
                // content. The method then shows a toast and returns early.
                if (postId.isNullOrEmpty() || postId == "null") {
                    baseFragment.showToast(baseFragment.getString(R.string.This_content_has_been_removed))
                    return
                }

                baseFragment.addFragment(
                    R.id.container,
                    PostDetailFragment.newInstance(postId)
                )
            } else if (it.startsWith("lmk://audioRoomFollowAlertSchool")) {
                // Nothing happens without a roomId. With one, the click is tracked and the app
                // switches to the flash tab with discovery tab 0.
                uri.getQueryParameter("roomId")?.also { roomId ->
                    PartyLmkTracker.trackEventActivities(
                        "room_clickJoin_feedNotificationAlert",
                        roomId,
                        key = "isInInfiniteList", value = true
                    )

                    baseFragment.chatActivity?.also { chatActivity ->
                        chatActivity.partyViewModel.AudioRoomDiscoveryTabLive.postValue(0)
                        chatActivity.popBackAllStack()
                        chatActivity.setCurrentTab(chatActivity.TAB_FLASH)

                    }

                }

            } else if (it.startsWith("lmk://audioRoomFollowAlert")) {
                uri.getQueryParameter("roomId")?.also { roomId ->
                    PartyLmkTracker.trackEventActivities(
                        "room_clickJoin_feedNotificationAlert",
                        roomId,
                        key = "isInInfiniteList", value = true
                    )
                    // The discovery tab is 1 when the school feature is enabled and 0 otherwise.
                    // The tab value is posted before the back stack is cleared and the flash tab
                    // is selected.
                    baseFragment.chatActivity?.also { chatActivity ->
                        val channelTab =
                            if (baseFragment.chatViewModel.isSchoolEnable) {
                                1
                            } else {
                                0
                            }
                        chatActivity.partyViewModel.AudioRoomDiscoveryTabLive.postValue(channelTab)
                        chatActivity.popBackAllStack()
                        chatActivity.setCurrentTab(chatActivity.TAB_FLASH)

                    }

                }

            } else if (it.startsWith("lmk://audioRoomLeaderboardUpdate")) {
                // 获取不同查询参数的值
                val boardType = uri.getQueryParameter("boardType") ?: LeaderboardType.Creator.name
                // If the URL lacks boardType or boardTimeFrame, the Creator and Daily enum names
                // are used, so the leaderboard always gets both values.
                val boardTimeFrame =
                    uri.getQueryParameter("boardTimeFrame") ?: LeaderboardTime.Daily.name
                baseFragment.addFragment(
                    R.id.container,
                    LeaderboardTypeVPFragment.newInstance(boardType, boardTimeFrame)
                )
            } else if (it.startsWith("lmk://eventFollowAlert") || it.startsWith("lmk://eventFollowAlertSchool") || it.startsWith(
                    "lmk://eventChange"
                )
            ) {
                // `also` runs even when scheduledRoomId is null, so the dialog is still shown,
                // with an empty id.
                uri.getQueryParameter("scheduledRoomId").also {
                    EventDialogFragment.show(
                        baseFragment.chatActivity!!,
                        it ?: "",
                        "inAppNotification"
                    )
                }
            } else if (it.startsWith("lmk://eventFailModeration")) {
                uri.getQueryParameter("scheduledRoomId").also {
                    // The loading indicator is shown before the request and hidden as soon as a
                    // response arrives. Observing with viewLifecycleOwner ties the callback to the
                    // fragment's view lifecycle.
                    baseFragment.showLoading()
                    EventRemote.getEventDetail(it ?: "")
                        .observe(baseFragment.viewLifecycleOwner) { response ->
                            baseFragment.hideLoading()
                            if (response.isSuccess) {
                                // On success, an Ended, Expired or Canceled status only shows a
                                // toast. Any other status opens the moderation dialog with the
                                // event data.
                                when (response.data!!.status) {
                                    "Ended" -> baseFragment.showToast(baseFragment.getString(R.string.This_Room_has_ended_Please_try_joining_another_Room))
                                    "Expired" -> baseFragment.showToast(
                                        baseFragment.getString(R.string.This_event_has_expired)
                                    )

                                    "Canceled" -> baseFragment.showToast(
                                        baseFragment.getString(R.string.This_event_was_canceled_by_the_creator)
                                    )

                                    else -> EventNameModerationDialog.newInstance(response.data!!)
                                        .show(baseFragment.parentFragmentManager, null)
                                }
                            } else {
                                // On failure, the response message is shown as a toast.
                                baseFragment.showToast(response.message)
                            }
                        }


                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is a layout resource id from getItemViewType, so it is inflated as given.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // When the base class reports an extra row, the last position shows the network state
        // layout instead of an item. userNewFollow items get the follow layout, and all other
        // items get the plain notification layout.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            if (getItem(position)?.type == "userNewFollow") {
                R.layout.item_notification_follow
            } else {
                R.layout.item_notification
            }
        }
    }

    /**
     * The list has no header or footer rows, so item positions are not offset.
     */
    override val headerCount: Int get() {
        return 0
    }

    override val footerCount: Int get() {
        return 0
    }

    companion object {
        /**
         * Two rows count as the same notification when their ids match. Their contents count as
         * unchanged when the two objects are equal by `==`.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(
                oldItem: Notification,
                newItem: Notification
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Notification,
                newItem: Notification
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
