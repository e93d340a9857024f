/*
 * Shows chat search hits as conversation rows, each with a highlighted name, the last message or a
 * placeholder, a time, badges and a streak icon. The caller fills searchResultList, and
 * onBindViewHolder passes each entry to ViewHolder.bindTo, which writes every field of the
 * recycled row. Both the avatar and the row body use the one click listener from the constructor,
 * and view tags carry the action name and its object. At the end of binding, the message line's
 * width is capped from the screen width minus the space the other views take.
 */
package com.garlabex.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.TextViewUtil

class ChatSearchResultAdapter(private val mItemClickListener: ItemViewClickListener) :
    RecyclerView.Adapter<ChatSearchResultAdapter.ViewHolder>() {

    /**
     * Drawables for the streak badge, picked by streak level in bindTo; their order sets which
     * level maps to which image.
     */
    var streakFriendsList = arrayListOf(
        R.drawable.ic_friends_1,
        R.drawable.ic_friends_2,
        R.drawable.ic_friends_3,
        R.drawable.ic_friends_4,
        R.drawable.ic_friends_5,
        R.drawable.ic_friends_6,
        R.drawable.ic_friends_7
    )



    /**
     * Replacing or changing this list calls no notify method here, so the caller must tell the
     * adapter about changes.
     */
    var searchResultList: ArrayList<ChatSearchResult> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ViewHolder(v)
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id is returned as the view type, so onCreateViewHolder inflates it
        // directly; every row uses this one layout.
        return R.layout.item_conversation_with_match

    }

    override fun getItemCount(): Int {

        return searchResultList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chatSearchResult = searchResultList[position]
        holder.bindTo(chatSearchResult)
    }

    inner class ViewHolder(val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        fun bindTo(chatSearchResult: ChatSearchResult) {
            val conversation = chatSearchResult.conversation
            val userProfile = conversation.other
            if (userProfile != null) {
                userProfile.bindNameToView(mItemView.findViewById<TextView>(R.id.tv_name))

            }
            // Runs after bindNameToView on the same TextView, using the full name, or an empty
            // string when there is no profile, as the text to highlight the keyword in.
            TextViewUtil.setKeywordHighlight(
                mItemView.findViewById<TextView>(R.id.tv_name),
                userProfile?.fullName ?: "",
                chatSearchResult.keyword
            )

            // Both branches set visibility, because a recycled row may still show the mute icon
            // from its last binding.
            if (conversation.isMuted) {
                mItemView.findViewById<ImageView>(R.id.iv_mute).visibility = View.VISIBLE
            } else {
                mItemView.findViewById<ImageView>(R.id.iv_mute).visibility = View.GONE
            }

            val chatMessage = chatSearchResult.chatMessage
            if (chatMessage != null) {
                var content: String? = chatMessage.content
                // Image messages show a fixed placeholder, and the keyword highlight below runs on
                // that placeholder, not on the stored content.
                if (chatMessage.isImageMessage) {
                    content = "[Image]"
                }
                val createdAt = chatMessage.createdAt
                val convertUpdateTime =
                    StringUtils.convertUpdateTime(mItemView.context, createdAt, false)
                mItemView.findViewById<TextView>(R.id.tv_last_message).text = content
                // The separator prefix appears only when a message matched; the branch without a
                // message shows the bare conversation time.
                mItemView.findViewById<TextView>(R.id.tv_update_time).text =
                    " · $convertUpdateTime"
                TextViewUtil.setKeywordHighlight(
                    mItemView.findViewById<TextView>(R.id.tv_last_message),
                    content ?: "",
                    chatSearchResult.keyword
                )

            } else {
                // With no matching message, the time comes from the conversation's creation and
                // the message line is cleared so no old text stays.
                val convertUpdateTime =
                    StringUtils.convertUpdateTime(
                        mItemView.context,
                        conversation.createdAt,
                        false
                    )
                mItemView.findViewById<TextView>(R.id.tv_last_message).text = ""
                mItemView.findViewById<TextView>(R.id.tv_update_time).text = convertUpdateTime

            }
            if (userProfile != null) {
                // The avatar gets the action name "headerClick" under tv_tag and the profile under
                // tag_param1 for the shared listener.
                mItemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(userProfile)
                mItemView.findViewById<LMKAvatarView>(R.id.iv_header)
                    .setTag(R.id.tv_tag, "headerClick")
                mItemView.findViewById<LMKAvatarView>(R.id.iv_header)
                    .setTag(R.id.tag_param1, userProfile)
                mItemView.findViewById<LMKAvatarView>(R.id.iv_header)
                    .setOnClickListener(mItemClickListener)
            } else {
                // A recycled row drops the last profile, so its avatar and a tap on it are empty.
                mItemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(null as UserProfile?)
                mItemView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(R.id.tag_param1, null)
            }

            // Unread count wins over the send-failure icon, and counts above 99 show as "99", so a
            // count of 150 shows "99".
            if (conversation.newMessageCount > 0) {
                mItemView.findViewById<TextView>(R.id.tv_red_point).text = Math.min(99, conversation.newMessageCount).toString()
                mItemView.findViewById<TextView>(R.id.tv_red_point).visibility = View.VISIBLE
                mItemView.findViewById<ImageView>(R.id.iv_failed).visibility = View.GONE
            } else if (conversation.messageSendFail) {
                mItemView.findViewById<TextView>(R.id.tv_red_point).visibility = View.GONE
                mItemView.findViewById<ImageView>(R.id.iv_failed).visibility = View.VISIBLE
            } else {
                mItemView.findViewById<ImageView>(R.id.iv_failed).visibility = View.GONE
                mItemView.findViewById<TextView>(R.id.tv_red_point).visibility = View.GONE
            }

            // The row body carries "conversationClick" and the conversation, so the same listener
            // gets a different action than for the avatar.
            mItemView.findViewById<RelativeLayout>(R.id.content_layout)
                .setTag(R.id.tv_tag, "conversationClick")
            mItemView.findViewById<RelativeLayout>(R.id.content_layout)
                .setTag(R.id.tag_param1, conversation)
            mItemView.findViewById<RelativeLayout>(R.id.content_layout)
                .setOnClickListener(mItemClickListener)

            //  Show streak friends
            if(conversation.streak != null && conversation.streak!!.level > 1){
                mItemView.findViewById<ImageView>(R.id.iv_streak_friends).visibility = View.VISIBLE
                val level = conversation.streak!!.level
                // Levels start at 2, so level 2 picks the first drawable and the list wraps: with
                // 7 drawables, level 9 gives (9-2) % 7 = 0, the first again.
                var index = (level-2) % streakFriendsList.size
                mItemView.findViewById<ImageView>(R.id.iv_streak_friends).setImageResource(streakFriendsList[index])
            }
            else{
                mItemView.findViewById<ImageView>(R.id.iv_streak_friends).visibility = View.GONE
            }

            // measure the dynamic width of message layout
            mItemView.findViewById<ImageView>(R.id.iv_mute).measure(0, 0)
            // measure(0, 0) uses unspecified specs, so measuredWidth is each view's natural size
            // for the width sum below.
            mItemView.findViewById<TextView>(R.id.tv_update_time).measure(0, 0)

            val screenWidth = mItemView.resources.displayMetrics.widthPixels
            val density = mItemView.resources.displayMetrics.density
            // A zero-width mute icon takes no space; any other width adds a 4dp gap to it.
            val muteWidth =
                if (mItemView.findViewById<ImageView>(R.id.iv_mute).measuredWidth == 0) 0f else 4 * density + mItemView.findViewById<ImageView>(
                    R.id.iv_mute
                ).measuredWidth
            // For example, a 1080px screen at density 3 reserves 348px. An update time of 150px
            // and a mute icon of 36px plus 12px of gap leave 1080 - 348 - 150 - 48 = 534px for the
            // message.
            val measuredWidth =
                screenWidth - 116 * density - mItemView.findViewById<TextView>(R.id.tv_update_time).measuredWidth - muteWidth
            mItemView.findViewById<TextView>(R.id.tv_last_message)
                .setMaxWidth((measuredWidth.toInt()))
        }
    }
}
