/*
 * Binds each Conversation in conversationList into a row, reading its last message from Model by
 * conversation id and choosing what the badge, streak and match labels show. RecyclerView reuses
 * rows, so bindTo sets every view's text or visibility in each branch rather than relying on
 * layout defaults. Taps go to the two listeners given to the constructor. The event name and its
 * parameters are stored as view tags on the avatar and on the content area.
 */
package com.garlabex.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.databinding.ItemConversationWithMatchBinding
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.Model
import com.garlabex.common.CommonModule
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ItemViewLongClickListener
import com.garlabex.common.util.StringUtils

/**
 * Rows of the conversation list: avatar, name, last message and time, mute, unread count or send
 * failure, streak, and for a swipe match still running the hours left and "your move".
 * Events: "avatarClick" (UserProfile, ProfileSource) and "conversationClick" (Conversation), the
 * latter also on long press.
 */
class ConversationsAdapter(
    private val itemClickListener: ItemViewClickListener,
    private val itemLongClickListener: ItemViewLongClickListener
) : RecyclerView.Adapter<ConversationsAdapter.ViewHolder>() {

    /**
     * Icon for each streak level: level 2 uses the first entry and level 8 the seventh. From level
     * 9 the index wraps, so level 9 shows the first icon again.
     */
    private val streakFriendsList = arrayListOf(
        R.drawable.ic_friends_1, R.drawable.ic_friends_2, R.drawable.ic_friends_3, R.drawable.ic_friends_4,
        R.drawable.ic_friends_5, R.drawable.ic_friends_6, R.drawable.ic_friends_7
    )

    /**
     * Changing or replacing this list does not refresh the rows by itself; one of the adapter's
     * notify calls is needed afterwards.
     */
    var conversationList: MutableList<Conversation> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemConversationWithMatchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = conversationList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(conversationList[position])
    }

    inner class ViewHolder(private val b: ItemConversationWithMatchBinding) : RecyclerView.ViewHolder(b.root) {
        fun bindTo(conversation: Conversation) {
            val context = b.root.context
            val other = conversation.other
            if (other != null) {
                other.bindNameToView(b.tvName)
                b.ivHeader.setUserProfile(other)
                b.ivHeader.setTag(R.id.tag_event, "avatarClick")
                b.ivHeader.setTag(R.id.tag_param1, other)
                b.ivHeader.setTag(R.id.tag_param2, conversation.getEnumProfileSource())
                b.ivHeader.setOnClickListener(itemClickListener)
            } else {
                b.tvName.text = conversation.title
                b.ivHeader.setOnClickListener(null)
            }

            // Without a conversation id no lookup is made and the preview text stays empty.
            val lastMessage = conversation.conversationId?.let { Model.getLastUpdateMessage(it) }
            b.tvLastMessage.text = when {
                lastMessage == null -> ""
                lastMessage.isImageMessage -> "[Image]"
                else -> lastMessage.content
            }
            // Falls back in this order: the last message's createdAt, then updatedAt only when
            // positive, then createdAt. A conversation with no message and updatedAt 0 shows its
            // creation time.
            val time = lastMessage?.createdAt ?: conversation.updatedAt.takeIf { it > 0 } ?: conversation.createdAt
            b.tvUpdateTime.text = StringUtils.convertUpdateTime(context, time, false)

            b.ivMute.visibility = if (conversation.isMuted) View.VISIBLE else View.GONE

            // Unread count wins over a failed send; counts are capped at 99.
            when {
                conversation.newMessageCount > 0 -> {
                    b.tvRedPoint.text = Math.min(99, conversation.newMessageCount).toString()
                    b.tvRedPoint.visibility = View.VISIBLE
                    b.ivFailed.visibility = View.GONE
                }
                conversation.messageSendFail -> {
                    b.tvRedPoint.visibility = View.GONE
                    b.ivFailed.visibility = View.VISIBLE
                }
                else -> {
                    b.tvRedPoint.visibility = View.GONE
                    b.ivFailed.visibility = View.GONE
                }
            }

            // A missing streak counts as level 0, and only level 2 and up shows the icon.
            val level = conversation.streak?.level ?: 0
            if (level > 1) {
                b.ivStreakFriends.visibility = View.VISIBLE
                b.ivStreakFriends.setImageResource(streakFriendsList[(level - 2) % streakFriendsList.size])
            } else {
                b.ivStreakFriends.visibility = View.GONE
            }

            // A swipe match that is still running shows the hours left, and "your move" when the
            // last word is not mine.
            val match = conversation.swipeMatch
            if (match != null && !match.isCompleted() && !match.isExpired()) {
                // Remaining milliseconds are floored to whole hours, with a minimum of 1. For
                // example, 90 minutes left gives 1h, and 20 minutes left gives 0, which is raised
                // to 1h.
                val hours = Math.max(1L, (match.expiryTime - System.currentTimeMillis()) / 3600000L)
                b.tvMatchExpireHours.text = "${hours}h"
                b.tvMatchExpireHours.visibility = View.VISIBLE
                // With no last message, senderId is null, so the label shows unless
                // CommonModule.userId is null as well.
                b.tvYourMove.visibility =
                    if (lastMessage?.senderId != CommonModule.userId) View.VISIBLE else View.GONE
            } else {
                b.tvMatchExpireHours.visibility = View.GONE
                b.tvYourMove.visibility = View.GONE
            }

            // The whole content area carries the conversation as its tag, so tap and long press
            // report the same conversation.
            b.contentLayout.setTag(R.id.tag_event, "conversationClick")
            b.contentLayout.setTag(R.id.tag_param1, conversation)
            b.contentLayout.setOnClickListener(itemClickListener)
            b.contentLayout.setOnLongClickListener(itemLongClickListener)
        }
    }
}
