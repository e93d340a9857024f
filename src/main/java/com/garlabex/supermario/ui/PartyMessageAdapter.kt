/*
 * Turns a list of party chat messages into RecyclerView rows, using a layout resource id as the
 * view type so each message event maps directly to a row layout. getItemViewType picks the layout
 * from the message's event and extra fields, onCreateViewHolder inflates it, and onBindViewHolder
 * fills the views, with one branch per layout. Follow rows start a follow request through
 * FeedRemote, observed on the hosting fragment's lifecycle, and then mark the sender as followed
 * on the message model. Avatar, mention and recipient taps go to the shared itemViewClickListener
 * after the view is tagged with an event name and user.
 */
package com.garlabex.supermario.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.tagEvent
import com.garlabex.common.tagParam1
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ItemViewLongClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.TextViewUtil
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.FollowUserRequest
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.ui.gift.PartyGiftPanelDialogFragment
import com.garlabex.supermario.ui.level.LevelBadgeType
import com.garlabex.supermario.ui.level.getLevelBadge

/**
 * The hosting fragment provides loading and toast calls, the party view model used for tracking
 * and follow status messages, and the fragment manager for the gift panel; it is also cast to
 * LifecycleOwner for the follow requests.
 */
class PartyMessageAdapter(var partyFragment: BasePartyFragment) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Assigning a list only replaces the reference and notifies no one, so the caller has to
     * trigger the refresh; follow callbacks read this list later to check that a recycled row
     * still shows the same message.
     */
    var messageList: ArrayList<PartyMessage> = arrayListOf()
        set(value) {
            field = value
        }

    /**
     * viewType is always one of the layout ids returned by getItemViewType, so it can be passed
     * straight to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            viewType,
            parent, false
        )
        return ViewHolder(view)
    }

    /**
     * One listener instance is shared by every avatar and recipient view, including the nested
     * recipient adapter, so the event name and user tagged on each view are what set one tap apart
     * from another.
     */
    var itemViewClickListener: ItemViewClickListener? = null
    var itemViewLongClickListener: ItemViewLongClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val ctx = holder.itemView.context

        val message = messageList[position]

        val user = message.sender
        // These bindings run for every row type before the layout switch, and they use safe calls
        // because not every layout has a tv_message or iv_avatar view.
        holder.itemView.findViewById<TextView>(R.id.tv_message)?.apply {
            text = message.content
        }

        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.apply {
            setAvatarUrl(user?.avatarUrl)
        }

        // The event name and sender are stored on the avatar before the shared listener is
        // attached, so a tap reports "avatarClick" with this message's sender.
        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.apply {
            tagEvent("avatarClick", user)
        }

        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.apply {
            setOnClickListener(itemViewClickListener)
        }


        when (getItemViewType(position)) {
            R.layout.item_party_message -> {

                // Role 3 gets the creator badge and role 2 the manager badge; any other role, or a
                // missing sender, gets no badge on the right.
                var rightImg = when (user?.role) {
                    3 -> R.drawable.ic_comment_creator
                    2 -> R.drawable.ic_comment_manager
                    else -> null
                }

                // A null sender or a level of 0 or less gives no badge; the !! only runs when the
                // level is above zero, which means user is not null.
                var leftImg = if ((user?.level ?: 0) > 0) {
                    ctx.getLevelBadge(user!!.level, LevelBadgeType.Tall)
                } else null

                // The sender's name, content, both badges and an "@name " mention are combined in
                // the message view, and tapping the mention reports "avatarClick" with the
                // mentioned user.
                TextViewUtil.setPartyMessage(
                    holder.itemView.findViewById(R.id.tv_message),
                    user?.firstName ?: "",
                    message.content ?: "",
                    rightImg,
                    leftImg,
                    "@${message.mention?.firstName} "
                ) {
                    itemViewClickListener?.onEvent(
                        "avatarClick",
                        message.mention
                    )
                }

                // The view is tagged with "messageLongClick" and the message itself so the
                // long-click listener can work out which message was pressed.
                holder.itemView.findViewById<TextView>(R.id.tv_message).apply {
                    tagEvent("messageLongClick")
                }
                holder.itemView.findViewById<TextView>(R.id.tv_message).apply {
                    tagParam1(message)
                }
                holder.itemView.findViewById<TextView>(R.id.tv_message).apply {
                    setOnLongClickListener(itemViewLongClickListener)
                }
            }
            // System and status rows show only what the common bindings above already set.
            R.layout.item_party_message_system,
            R.layout.item_party_message_status -> {

            }
            R.layout.item_party_message_follow_send_gift -> {
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).apply {
                    setAvatarUrl(message.sender?.avatarUrl)
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.layout_follow).apply {
                    // Already-followed senders get no follow button, and the flag set after a
                    // successful follow keeps it hidden when the row is bound again.
                    visibility = if (message.sender?.followed == true) View.GONE else View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.btn_follow).apply {
                    setOnClickListener {
                        // The loading indicator is hidden again at the end of the observer in both
                        // the success and the failure branch.
                        partyFragment.showLoading()
                        // If there is no sender, an empty user id is sent; the second argument is
                        // the same source tag used for tracking on success.
                        FeedRemote.followUser(
                            FollowUserRequest(
                                message.sender?.userId ?: "",
                                "room_followUser_giftSender"
                            )
                        ).observe(partyFragment as LifecycleOwner) {
                            if(it.isSuccess) {
                                partyFragment.partyViewModel.track("room_followUser_giftSender", "followeeID", message.sender?.userId)
                                partyFragment.partyViewModel.sendFollowStatusMessageToParty(message.sender!!.firstName)

                                // Because the holder may have been recycled while the request ran,
                                // the button is hidden only if the holder's current position still
                                // points to this exact message; NO_POSITION (-1) makes getOrNull
                                // return null, so nothing is hidden.
                                if (messageList.getOrNull(holder.adapterPosition) === message) {
                                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_follow).apply {
                                        visibility = View.GONE
                                    }
                                }
                                // The followed flag is set on the shared sender object, so every
                                // row bound later from this message hides the button even if this
                                // view was skipped above.
                                message?.sender?.followed = true
                            } else {
                                partyFragment.showToast(it.message)
                            }
                            partyFragment.hideLoading()
                        }
                    }
                }

            }
            // Matches the gift-sender follow row except for the "room_followUser_giftReceiver" tag
            // used for both the request and tracking.
            R.layout.item_party_message_follow_receive_gift -> {
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).apply {
                    setAvatarUrl(message.sender?.avatarUrl)
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.layout_follow).apply {
                    visibility = if (message.sender?.followed == true) View.GONE else View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.btn_follow).apply {
                    setOnClickListener {
                        partyFragment.showLoading()
                        FeedRemote.followUser(
                            FollowUserRequest(
                                message.sender?.userId ?: "",
                                "room_followUser_giftReceiver"
                            )
                        ).observe(partyFragment as LifecycleOwner) {
                            if(it.isSuccess) {
                                partyFragment.partyViewModel.track("room_followUser_giftReceiver", "followeeID", message.sender?.userId)
                                partyFragment.partyViewModel.sendFollowStatusMessageToParty(message.sender!!.firstName)

                                if (messageList.getOrNull(holder.adapterPosition) === message) {
                                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_follow).apply {
                                        visibility = View.GONE
                                    }
                                }
                                message?.sender?.followed = true
                            } else {
                                partyFragment.showToast(it.message)
                            }
                            partyFragment.hideLoading()
                        }
                    }
                }
            }
            R.layout.item_party_message_follow_back -> {
                holder.itemView.findViewById<TextView>(R.id.tv_message).apply {
                    // Only this follow row sets its own text, filling the sender's first name into
                    // the "followed you" string.
                    text = ctx.getString(com.garlabex.chat.R.string.s_followed_you, message.sender?.firstName)
                }
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).apply {
                    setAvatarUrl(message.sender?.avatarUrl)
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.layout_follow).apply {
                    visibility = if (message.sender?.followed == true) View.GONE else View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.btn_follow).apply {
                    setOnClickListener {
                        partyFragment.showLoading()
                        // Apart from the added text, this follows the same request flow as the
                        // gift follow rows, with the "room_followUser_followBack" tag.
                        FeedRemote.followUser(
                            FollowUserRequest(
                                message.sender?.userId ?: "",
                                "room_followUser_followBack"
                            )
                        ).observe(partyFragment as LifecycleOwner) {
                            if(it.isSuccess) {
                                partyFragment.partyViewModel.track("room_followUser_followBack", "followeeID", message.sender?.userId)
                                partyFragment.partyViewModel.sendFollowStatusMessageToParty(message.sender!!.firstName)

                                if (messageList.getOrNull(holder.adapterPosition) === message) {
                                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_follow).apply {
                                        visibility = View.GONE
                                    }
                                }
                                message?.sender?.followed = true
                            } else {
                                partyFragment.showToast(it.message)
                            }
                            partyFragment.hideLoading()
                        }
                    }
                }
            }
            R.layout.item_party_message_follow_creator -> {
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).apply {
                    setAvatarUrl(message.sender?.avatarUrl)
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.layout_follow).apply {
                    visibility = if(message.sender?.followed == true) View.GONE else View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.btn_follow).apply {
                    setOnClickListener {
                        partyFragment.showLoading()
                        FeedRemote.followUser(FollowUserRequest(message.sender?.userId ?: "", "room_followCreator_followReminder")).observe(partyFragment as LifecycleOwner) {
                            if(it.isSuccess) {
                                partyFragment.partyViewModel.track("room_followCreator_followReminder", "followeeID", message.sender?.userId)
                                // Unlike the other follow rows, this one also passes "followBack"
                                // and the sender's uid to the view model; "followBack" is the
                                // extra that getItemViewType checks for the follow-back row.
                                partyFragment.partyViewModel.sendFollowStatusMessageToParty(message.sender!!.firstName, "followBack", message.sender!!.uid)

                                if (messageList.getOrNull(holder.adapterPosition) === message) {
                                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_follow).apply {
                                        visibility = View.GONE
                                    }
                                }
                                message?.sender?.followed = true
                            } else {
                                partyFragment.showToast(it.message)
                            }
                            partyFragment.hideLoading()
                        }
                    }
                }
            }
            R.layout.item_party_message_gift -> {

                // All sender views are left as they are when there is no sender, so a recycled
                // holder can still show the previous row's sender.
                message.sender?.let { sender ->
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).apply {
                        setAvatarUrl(sender.avatarUrl)
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_user_mame).apply {
                        text =  sender.firstName
                    }
                    holder.itemView.findViewById<SimpleDraweeView?>(R.id.iv_avatar)?.apply {
                        tagEvent("avatarClick", sender)
                    }
                    holder.itemView.findViewById<SimpleDraweeView?>(R.id.iv_avatar)?.apply {
                        setOnClickListener(itemViewClickListener)
                    }
                }

                message.gift?.let { gift ->
                    holder.itemView.findViewById<ImageView>(R.id.iv_mystery).apply {
                        // The mystery icon is shown only for mystery-box gifts.
                        visibility = if (gift.mysteryBox)  View.VISIBLE else View.GONE
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_gift_name).apply {
                        text =  gift.name
                    }
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_gift).apply {
                        setAvatarUrl(gift.imageUrl)
                    }
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_gift).apply {
                        // Tapping the gift image opens the gift panel for this gift in the
                        // fragment's parent fragment manager.
                        setOnClickListener {
                            PartyGiftPanelDialogFragment.newInstance(gift)
                                .show(partyFragment.parentFragmentManager, null)
                        }
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_gift_expires).apply {
                        // The expiry label is visible only for giftType 1, but its text is filled
                        // in for every gift.
                        visibility = if (gift.giftType == 1) View.VISIBLE else View.GONE
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_gift_expires).apply {
                        text = ctx.getString(com.garlabex.chat.R.string.Expires_in_d_days, gift.giftExpiryDays)
                    }
                }

                // Resolve recipient uids to party users when the user list is still empty
                if(!message.giftReceives.isNullOrEmpty() && message.giftReceiveUsers?.isEmpty() == true) {
                    // Uids with no matching party user are dropped, and the result is stored on
                    // the message so later binds skip this lookup. For example, receives [11, 12,
                    // 13] with only 11 and 13 present give two users. If none match, the list
                    // stays empty and the lookup runs again on the next bind.
                    message.giftReceives?.apply {
                        message.giftReceiveUsers = map {
                            PartyManager.partyData.getUserByUid(it.toString())
                        }.filterNotNull()
                    }
                }

                // With one recipient the single-recipient layout is shown, with more than one the
                // chip list is shown, and with zero both are hidden.
                message.giftReceiveUsers?.apply {

                    holder.itemView.findViewById<LinearLayout>(R.id.layout_a_recipient).apply {
                        visibility = if (size == 1) View.VISIBLE else View.GONE
                    }

                    holder.itemView.findViewById<RecyclerView>(R.id.rv_recipients).apply {
                        visibility = if (size > 1) View.VISIBLE else View.GONE
                    }

                    if (size > 1) {
                        // A new adapter and layout manager are created on every bind of a
                        // multi-recipient row, and recipient taps go to the same shared click
                        // listener.
                        holder.itemView.findViewById<RecyclerView>(R.id.rv_recipients).adapter =
                            GiftMessageRecipientAdapter(this).apply {
                                itemClickListener = this@PartyMessageAdapter.itemViewClickListener
                            }

                        // Recipients are laid out as chips with left-aligned rows and scrolling
                        // enabled.
                        val lm = ChipsLayoutManager.newBuilder(holder.itemView.context)
                            .setChildGravity(Gravity.CENTER_VERTICAL)
                            .setScrollingEnabled(true)
                            .setGravityResolver { Gravity.START }
                            .setOrientation(1)
                            .setRowStrategy(1)
                            .withLastRow(true)
                            .build()

                        holder.itemView.findViewById<RecyclerView>(R.id.rv_recipients).layoutManager = lm
                    } else if (isNotEmpty()) {
                        // List elements may be null, so the single recipient is bound only when
                        // the first entry exists.
                        this@apply[0]?.let { recipient ->
                            holder.itemView.findViewById<TextView>(R.id.tv_a_recipient_name).apply {
                                text = recipient.firstName
                            }
                            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_a_recipient_avatar)
                                .apply {
                                    setAvatarUrl(recipient.avatarUrl)
                                }
                            holder.itemView.findViewById<LinearLayout>(R.id.layout_a_recipient)
                                .apply {
                                    tagEvent("avatarClick", recipient)
                                }
                            holder.itemView.findViewById<LinearLayout>(R.id.layout_a_recipient)
                                .apply {
                                    setOnClickListener(itemViewClickListener)
                                }
                        }
                    }
                }



            }
        }
    }

    /**
     * The return value is a layout resource id, which onCreateViewHolder uses directly as the
     * layout to inflate.
     */
    override fun getItemViewType(position: Int): Int {

        val message = messageList[position]
        return when (message.event) {
            "giftMessage" -> {
                R.layout.item_party_message_gift
            }
            "systemMessage" -> {
                R.layout.item_party_message_system
            }
            "newMessage" -> {
                R.layout.item_party_message
            }
            "userStatus" -> {
                // A "followBack" status becomes the follow-back row only when it targets the
                // current user; one aimed at anyone else, like any unknown extra, falls through to
                // the plain status row.
                if(message.extra == "followBack" && message.targetId == PartyManager.partyData.myUid) {
                    R.layout.item_party_message_follow_back
                } else if (message.extra == "giftSenderFollow") {
                    R.layout.item_party_message_follow_send_gift
                } else if (message.extra == "giftReceiverFollow") {
                    R.layout.item_party_message_follow_receive_gift
                } else {
                    R.layout.item_party_message_status
                }
            }
            "followCreator" -> {
                R.layout.item_party_message_follow_creator
            }
            else -> R.layout.item_party_message
        }
    }

    /**
     * The count comes from whatever list is currently assigned, so it changes as soon as
     * messageList is replaced, even before any notification.
     */
    override fun getItemCount(): Int {

        return messageList.size
    }
}
