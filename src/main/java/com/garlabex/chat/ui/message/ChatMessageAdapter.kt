/*
 * Renders a paged chat conversation as a RecyclerView list. It mixes real ChatMessage rows from
 * the PagedListAdapter with up to three synthetic rows: a typing indicator at position 0, a share
 * prompt, and a loading spinner at the end. getItemCount adds the synthetic rows, and getItem
 * shifts or blanks positions to match, so both methods and getItemViewType must agree on where
 * those rows sit. getItemViewType picks a type from each message's event string or sender.
 * onBindViewHolder fills the special cards itself and hands ordinary text, image and alert rows to
 * ViewHolder.bindTo. Clicks go out through the listener fields, mostly carrying the view whose tag
 * holds the message or profile.
 */
package com.garlabex.chat.ui.message

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.ImageMessageContent
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.TypingEvent
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.CommonModule
import com.garlabex.common.MyGson
import com.garlabex.common.dp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.tagEvent
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.QuotedContent
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.CommonHeaderView
import com.garlabex.common.ui.DrawableCenterButton
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.TextViewUtil
import com.garlabex.common.util.TimeUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.MessageExtInfo

import java.io.File

import kotlin.math.max

/**
 * The conversation is read again on every bind for the me/other profiles, type and swipe-match
 * data. Replacing it changes rows only once they are rebound or notified. Diff_ChatMessage is the
 * item callback PagedListAdapter uses to compare pages.
 */
class ChatMessageAdapter(var conversation: Conversation) : PagedListAdapter<ChatMessage, ChatMessageAdapter.ViewHolder>(Diff_ChatMessage) {

    /**
     * Shared click listener for the room-invite, event-invite, voice-call-enable and delete-chat
     * buttons, and target of the gift-open event. The same instance is attached to many rows, so
     * it has to tell them apart from the view it receives.
     */
    var itemViewClickListener: ItemViewClickListener? = null

    /**
     * Receives the displayed URI and, for remote images, the unresized source URL when an image
     * bubble is tapped. It is wired in setImageContent.
     */
    var previewClickListener: ImagePreviewOnClickListener? = null

    /**
     * Mutable state that bindTo updates whenever a received own message is bound. Its createdAt is
     * the cutoff that decides which later-bound rows still show the read marker.
     */
    var lastReadMessage: ChatMessage? = null

    /**
     * Receives string-keyed row events: header, resend, share, long-click, swipe-expire tip and
     * the per-event action buttons.
     */
    var messageEventClickListener: MessageEventClickListener? = null

    /**
     * Any non-null value adds the typing row at position 0 and shifts every message down by one.
     * Callers must notify the adapter themselves after changing it, because this setter does
     * nothing else.
     */
    var typingEvent: TypingEvent? = null

    /**
     * Forwards avatar taps; the tapped view's tag holds the UserProfile set during binding.
     */
    private val mHeaderClickListener = View.OnClickListener {
        messageEventClickListener?.onEvent(it, "headerClick")
    }

    /**
     * Attached to the failed icon, resend layout and bubble of a message whose sendStatus is -1.
     * Each of those views is tagged with the ChatMessage first.
     */
    private val mResendClickListener = View.OnClickListener {
        messageEventClickListener?.onEvent(it, "resendMessage")
    }

    /**
     * Used only by the share-prompt row's button.
     */
    private val mShareClickListener = View.OnClickListener {
        messageEventClickListener?.onEvent(it, "shareMessage")
    }

    /**
     * Returns true so the long press is consumed and no ordinary click follows it. The view's tag
     * is the message, or null while it is still sending.
     */
    private val mMessageLongClickListener = View.OnLongClickListener {
        messageEventClickListener?.onEvent(it, "messageLongClick")
        true
    }

    /**
     * View-type ids. Each int selects a layout in onCreateViewHolder, and RecyclerView recycles
     * holders only within the same id. VIEWTYPE_ALERT has no explicit layout and falls through to
     * the status layout.
     */
    private val VIEWTYPE_ME = 0
    private val VIEWTYPE_OTHER = 1
    private val VIEWTYPE_ALERT = 2
    private val VIEWTYPE_TYPING = 3
    private val VIEWTYPE_SHARE_MESSAGE = 4
    private val VIEWTYPE_LOADING = 5
    private val VIEWTYPE_INSTANT_MATCH = 6
    private val VIEWTYPE_HMU_POST = 7
    private val VIEWTYPE_SWIPE_MATCH = 8
    private val VIEWTYPE_SUPER_SWIPE_MATCH = 9
    private val VIEWTYPE_VIOLATED_MESSAGE = 10
    private val VIEWTYPE_SWIPE_MATCH_EXIPRE_TIP = 11
    private val VIEWTYPE_INSTANT_VOICE = 12
    private val VIEWTYPE_INVITE_AUDIO_ROOM_ME = 13
    private val VIEWTYPE_INVITE_AUDIO_ROOM_OTHER = 14
    private val VIEWTYPE_AUDIO_ROOM = 15
    private val VIEWTYPE_FRAME_MESSAGE = 16
    private val VIEWTYPE_CHAT_VOICE_CALL_REQUEST = 17
    private val VIEWTYPE_VOIP_STATUS = 18
    private val VIEWTYPE_USER_GIFT_MESSAGE = 19
    private val VIEWTYPE_EVENT_INVITE_MESSAGE = 20

    /**
     * The share row appears only when the other side is anonymous, this user is not, and the paged
     * list has at least one item. It uses the superclass count so that the synthetic rows do not
     * count toward that last condition.
     */
    private fun isShowShareSnapChat(): Boolean {
        return conversation.other?.isAnonymous == true && conversation.me?.isAnonymous != true && super.getItemCount() > 0
    }

    /**
     * Only NetworkState.LOADING produces the extra spinner row. Any other value, including null,
     * hides it.
     */
    var loadingMoreState: NetworkState? = null

    /**
     * Gates the trailing spinner row, which getItemCount, getItem and getItemViewType all consult.
     */
    private fun hasExtraRow(): Boolean {
        return loadingMoreState == NetworkState.LOADING
    }

    /**
     * Tells RecyclerView exactly how the spinner row changed. It does this by comparing the row's
     * presence before and after the new state is stored.
     */
    fun setLoadingNetworkState(newNetworkState: NetworkState?) {
        val previousState = loadingMoreState
        val hadExtraRow = hasExtraRow()
        loadingMoreState = newNetworkState
        val hasExtraRow = hasExtraRow()
        // Example: going from null to LOADING makes hasExtraRow true, so the row at the new last
        // index is inserted. Going from LOADING to anything else removes at itemCount, which after
        // the update equals the old last index.
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount - 1)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // This branch is reached only while the row stays present. With LOADING being the only
            // state that shows it, it fires only if the previous state was a different object that
            // also compared as loading.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Each type maps to one layout. Several types share a layout and are told apart only by the
     * styling applied below or during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = when (viewType) {
            VIEWTYPE_TYPING -> R.layout.item_chat_message_typing
            VIEWTYPE_ME -> R.layout.item_chat_message
            VIEWTYPE_OTHER -> R.layout.item_chat_message
            VIEWTYPE_SHARE_MESSAGE -> R.layout.item_chat_share_snapchat
            VIEWTYPE_LOADING -> R.layout.item_message_loading

            VIEWTYPE_INSTANT_MATCH -> R.layout.item_chat_message_instant_match
            VIEWTYPE_INSTANT_VOICE -> R.layout.item_chat_message_instant_match

            VIEWTYPE_HMU_POST -> R.layout.item_chat_message_hmu_post
            VIEWTYPE_SWIPE_MATCH -> R.layout.item_chat_message_swipe_match
            VIEWTYPE_SUPER_SWIPE_MATCH -> R.layout.item_chat_message_swipe_match
            VIEWTYPE_VIOLATED_MESSAGE -> R.layout.item_chat_message_violate
            VIEWTYPE_SWIPE_MATCH_EXIPRE_TIP -> R.layout.item_chat_message_swipe_match_expire_tip

            VIEWTYPE_INVITE_AUDIO_ROOM_ME -> R.layout.item_chat_message_party_invite
            VIEWTYPE_INVITE_AUDIO_ROOM_OTHER -> R.layout.item_chat_message_party_invite
            VIEWTYPE_AUDIO_ROOM -> R.layout.item_chat_message_from_party

            VIEWTYPE_FRAME_MESSAGE -> R.layout.item_chat_message_send_frame

            VIEWTYPE_USER_GIFT_MESSAGE -> R.layout.item_chat_message_user_gift

            VIEWTYPE_CHAT_VOICE_CALL_REQUEST -> R.layout.item_chat_message_request_voice_call

            VIEWTYPE_VOIP_STATUS -> R.layout.item_chat_message_voip_status

            VIEWTYPE_EVENT_INVITE_MESSAGE -> R.layout.item_chat_message_event_invite

            else -> R.layout.item_chat_message_status
        }
        // Inflates without attaching, as RecyclerView requires.
        val itemView = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)

        // Own and other text bubbles share a layout. Here they are flipped by layout direction and
        // given their bubble background and text colours once at creation, which stays valid
        // because the holder is only ever reused for the same view type.
        if (viewType == VIEWTYPE_ME) {
            itemView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            itemView.findViewById<TextView>(R.id.tv_message)?.setBackgroundResource(R.drawable.shape_item_chat_me)
            itemView.findViewById<TextView>(R.id.tv_message)?.setTextColor(itemView.resources.getColor(R.color.white))
            itemView.findViewById<TextView>(R.id.tv_message)?.setLinkTextColor(itemView.resources.getColor(R.color.white))
        } else if (viewType == VIEWTYPE_OTHER) {
            itemView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            itemView.findViewById<TextView>(R.id.tv_message)?.setBackgroundResource(R.drawable.shape_item_chat_other)
            itemView.findViewById<TextView>(R.id.tv_message)?.setTextColor(itemView.resources.getColor(R.color.black))
            itemView.findViewById<TextView>(R.id.tv_message)?.setLinkTextColor(itemView.resources.getColor(R.color.black))
        }

        // The two room-invite types are mirrored the same way. Other card types that can come from
        // either side set their direction on every bind instead.
        if (viewType == VIEWTYPE_INVITE_AUDIO_ROOM_ME) {
            itemView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else if (viewType == VIEWTYPE_INVITE_AUDIO_ROOM_OTHER) {
            itemView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        return ViewHolder(itemView)
    }

    /**
     * The order of the checks matters. The spinner row comes first, then the share row, then
     * typing, then event-specific cards, and the sender only decides the remaining text, image and
     * alert rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The spinner row is always the last index while loading.
            hasExtraRow() && position == itemCount - 1 -> VIEWTYPE_LOADING
            // The share row sits just before the spinner, or last if there is none. Example: 5
            // messages with typing and loading give 8 rows, so the spinner is at 7, the share row
            // at 6 and the typing row at 0.
            isShowShareSnapChat() && position == itemCount - (if (hasExtraRow()) 2 else 1) -> VIEWTYPE_SHARE_MESSAGE
            // getItem returns null for the synthetic rows, so none of the event checks below can
            // match them.
            isTyping() && position == 0 -> VIEWTYPE_TYPING

            // getItem is called again for every branch. Each call repeats the synthetic-row checks
            // and the typing offset.
            getItem(position)?.event == "instantMatch" -> VIEWTYPE_INSTANT_MATCH
            getItem(position)?.event == "instantVoice" -> VIEWTYPE_INSTANT_VOICE
            getItem(position)?.event == "hmuPost" -> VIEWTYPE_HMU_POST
            getItem(position)?.event == "swipeMatch" -> VIEWTYPE_SWIPE_MATCH
            getItem(position)?.event == "superSwipeMatch" -> VIEWTYPE_SUPER_SWIPE_MATCH
            getItem(position)?.event == "SenderKWViolation" -> VIEWTYPE_VIOLATED_MESSAGE
            getItem(position)?.event == "swipeMatchExpireTip" -> VIEWTYPE_SWIPE_MATCH_EXIPRE_TIP

            getItem(position)?.event == "audioRoomCard" -> VIEWTYPE_AUDIO_ROOM
            getItem(position)?.event == "FrameGiftMessage" -> VIEWTYPE_FRAME_MESSAGE
            getItem(position)?.event == "FrameGiftProfileMessage" -> VIEWTYPE_FRAME_MESSAGE
            getItem(position)?.event == "UserGiftMessage" -> VIEWTYPE_USER_GIFT_MESSAGE
            getItem(position)?.event == "UserGiftProfileMessage" -> VIEWTYPE_USER_GIFT_MESSAGE

            getItem(position)?.event == "EventInviteMessage" -> VIEWTYPE_EVENT_INVITE_MESSAGE

            getItem(position)?.event == "RequestChatVoiceCallEnable" -> VIEWTYPE_CHAT_VOICE_CALL_REQUEST

            // All four call outcomes share one layout; onBindViewHolder chooses the text per
            // event.
            listOf("ChatVoiceCallCanceled", "ChatVoiceCallDeclined", "ChatVoiceCallEnded", "ChatVoiceCallNoResponse").contains(getItem(position)?.event) -> VIEWTYPE_VOIP_STATUS

            // Whether a room invite is shown as own or other depends only on the session user id.
            getItem(position)?.event == "InviteAudioRoom" -> {
                if (CommonModule.getUserSession()?.userId == getItem(position)?.senderId)
                    VIEWTYPE_INVITE_AUDIO_ROOM_ME
                else
                    VIEWTYPE_INVITE_AUDIO_ROOM_OTHER
            }
            // Alert rows fall through to the status layout and are filled by bindTo's alert
            // branch. Ordinary rows count as own when the sender equals either the session user id
            // or this conversation's fakeUserId.
            getItem(position)?.isAlertMessage == true -> VIEWTYPE_ALERT
            else -> if (CommonModule.getUserSession()?.userId == getItem(position)?.senderId
                    || conversation.me?.fakeUserId == getItem(position)?.senderId) VIEWTYPE_ME else VIEWTYPE_OTHER
        }
    }

    /**
     * Each special view type fills its own card here and returns or falls out of the branch chain.
     * Only VIEWTYPE_ME, VIEWTYPE_OTHER and VIEWTYPE_ALERT reach holder.bindTo.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Xlog.d("onBindViewHolder():holder = [" + holder + "], position = [" + position + "]")
        val mView = holder.itemView
        val context = mView.context
        // Evaluated up front so the two synthetic rows that have no message can return before
        // getItem is read.
        val itemViewType = getItemViewType(position)
        // The typing row has no backing message, so it shows the other participant's avatar.
        if (itemViewType == VIEWTYPE_TYPING) {
            val imageTyping = holder.itemView.findViewById<SimpleDraweeView>(R.id.image_typing)
            val imageRequest = ImageRequestBuilder
                    .newBuilderWithResourceId(R.raw.typing)
                    .build()
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imageRequest.getSourceUri())
                    .setAutoPlayAnimations(true)
                    .build()
            // The controller is installed only on the first bind of this holder, so rebinding does
            // not restart the looping animation.
            if (imageTyping.controller == null) {
                imageTyping.controller = controller
            }
            holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(conversation.other)
            holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(conversation.other)
            // Requires conversation.other to be non-null whenever typingEvent is set. Anonymous
            // partners get no avatar click listener.
            if (conversation.other!!.isAnonymous != true) {
                holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(mHeaderClickListener)
            }
            return
        }

        // The share row only needs its button wired; the share listener does the rest.
        if (getItemViewType(position) == VIEWTYPE_SHARE_MESSAGE) {
            holder.itemView.findViewById<Button>(R.id.iv_snapchat).setOnClickListener(mShareClickListener)
            return
        }

        // It can still be null here, and in that case nothing below is bound.
        val message = getItem(position)
        // Compares only the session user id. getItemViewType also accepts the conversation's
        // fakeUserId for VIEWTYPE_ME, so these cards can pick the other side for such messages.
        val isMe = CommonModule.getUserSession()?.userId == message?.senderId
        if (message != null) {
            // Room-invite cards show the room's school name when present, otherwise its category,
            // plus the title and a join button.
            if (getItemViewType(position) == VIEWTYPE_INVITE_AUDIO_ROOM_ME || getItemViewType(position) == VIEWTYPE_INVITE_AUDIO_ROOM_OTHER) {
                mView.findViewById<TextView>(R.id.tv_time).text = StringUtils.convertUpdateTime(context, message.createdAt)
                val room = message.roomInfo
                if (room != null) {
                    // The fallback falls to category only when school or its name is null.
                    mView.findViewById<TextView>(R.id.tv_party_category).text = room.school?.name ?: room.category
                    mView.findViewById<TextView>(R.id.tv_party_name).text = room.title

                    // Only attached when roomInfo is present, so a recycled holder can keep a
                    // previous room's button state.
                    mView.findViewById<TextView>(R.id.btn_join_now).tagEvent("joinAudioRoom", value = room)
                    mView.findViewById<TextView>(R.id.btn_join_now).setOnClickListener(itemViewClickListener)
                }
                if (getItemViewType(position) == VIEWTYPE_INVITE_AUDIO_ROOM_ME) {
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(conversation.me)
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(conversation.me)
                } else if (getItemViewType(position) == VIEWTYPE_INVITE_AUDIO_ROOM_OTHER) {
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(mHeaderClickListener)
                }
            } else if (getItemViewType(position) == VIEWTYPE_AUDIO_ROOM) {
                val room = message.roomInfo
                if (room != null) {
                    mView.findViewById<TextView>(R.id.tv_party_category).text = room.category
                    mView.findViewById<TextView>(R.id.tv_party_name).text = room.title
                }
            } else if (getItemViewType(position) == VIEWTYPE_FRAME_MESSAGE) {
                // Gift-frame, gift, event-invite, voice-call-request and VoIP-status cards can
                // come from either side. Each one sets its own layout direction and avatar on
                // every bind because one view type covers both.
                val tvTime = mView.findViewById<TextView>(R.id.tv_time)
                tvTime.text = StringUtils.convertUpdateTime(context, message.createdAt)

                // Own cards show conversation.me with no click listener. Other cards resolve the
                // sender through getParticipant and are clickable.
                if (isMe) {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(conversation.me)
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(conversation.me)
                } else {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(mHeaderClickListener)
                }

                val extraParams = message.extraParams
                Xlog.d("onBindViewHolder():holder = [" + holder + "], message.extraParams = [" + extraParams + "]")

                // extraParams is JSON parsed into MessageExtInfo. A parse failure is printed and
                // leaves the previous bind's text and image in place.
                if (extraParams != null) {
                    try {
                        val extInfo = Gson().fromJson(extraParams, MessageExtInfo::class.java)
                        mView.findViewById<TextView>(R.id.tv_frame_name).text = extInfo.avatarFrame?.name
                        mView.findViewById<TextView>(R.id.tv_frame_expires_days).text = context.getString(R.string.Expires_in_d_days, extInfo.avatarFrame?.giftExpiryDays)
                        mView.findViewById<SimpleDraweeView>(R.id.iv_gift_frame).setAvatarUrl(extInfo.avatarFrame?.imageUrl)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else if (getItemViewType(position) == VIEWTYPE_USER_GIFT_MESSAGE) {
                // Same time and side handling as the frame card above.
                val tvTime = mView.findViewById<TextView>(R.id.tv_time)
                tvTime.text = StringUtils.convertUpdateTime(context, message.createdAt)

                if (isMe) {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(conversation.me)
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(conversation.me)
                } else {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(mHeaderClickListener)
                }

                val extraParams = message.extraParams
                Xlog.d("onBindViewHolder():holder = [" + holder + "], message.extraParams = [" + extraParams + "]")

                if (extraParams != null) {
                    try {
                        val extInfo = Gson().fromJson(extraParams, MessageExtInfo::class.java)
                        mView.findViewById<TextView>(R.id.tv_gift_name).text = extInfo.gift?.name
                        mView.findViewById<SimpleDraweeView>(R.id.iv_gift).setAvatarUrl(extInfo.gift?.imageUrl)
                        // The listener is cleared first so a recycled holder cannot keep an
                        // earlier message's open action.
                        mView.findViewById<ConstraintLayout>(R.id.layout_gift_content).setOnClickListener(null)
                        // Order of precedence: opened, then sent by me (not opened), then received
                        // and unopened (tappable).
                        if (message.isGiftOpened == true) {
                            mView.findViewById<TextView>(R.id.tv_gift_action).text = context.getString(R.string.Opened)
                        } else if (isMe) {
                            mView.findViewById<TextView>(R.id.tv_gift_action).text = context.getString(R.string.Not_opened)
                        } else {
                            mView.findViewById<TextView>(R.id.tv_gift_action).text = context.getString(R.string.Tap_to_open)
                            // A tap updates the label and drops the listener before dispatching,
                            // so a second tap cannot fire the event twice. isGiftOpened is not
                            // changed here, so a later rebind shows whatever the message holds
                            // then.
                            mView.findViewById<ConstraintLayout>(R.id.layout_gift_content).setOnClickListener {
                                mView.findViewById<TextView>(R.id.tv_gift_action).text = context.getString(R.string.Opened)
                                mView.findViewById<ConstraintLayout>(R.id.layout_gift_content).setOnClickListener(null)
                                itemViewClickListener?.onEvent(VIEW_EVENT_giftMessage, extInfo.gift, message)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else if (getItemViewType(position) == VIEWTYPE_EVENT_INVITE_MESSAGE) {
                // Event invites read the scheduled room from extraParams rather than from
                // message.roomInfo.
                val tvTime = mView.findViewById<TextView>(R.id.tv_time)
                tvTime.text = StringUtils.convertUpdateTime(context, message.createdAt)

                if (isMe) {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(conversation.me)
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(conversation.me)
                } else {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(mHeaderClickListener)
                }

                val extraParams = message.extraParams
                Xlog.d("onBindViewHolder():holder = [" + holder + "], message.extraParams = [" + extraParams + "]")

                if (extraParams != null) {
                    try {
                        val extInfo = Gson().fromJson(extraParams, MessageExtInfo::class.java)
                        // Without a scheduledRoom, the time, name and button keep their previous
                        // contents.
                        val room = extInfo.scheduledRoom
                        if (room != null) {
                            // The button is tagged with the room before the shared item listener
                            // is attached.
                            mView.findViewById<TextView>(R.id.tv_schedule_time).text = TimeUtil.getDisplayString(room.scheduledTime, context)
                            mView.findViewById<TextView>(R.id.tv_event_name).text = room.title
                            mView.findViewById<TextView>(R.id.btn_see_invite).tagEvent("eventInvite", value = room)
                            mView.findViewById<TextView>(R.id.btn_see_invite).setOnClickListener(itemViewClickListener)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else if (getItemViewType(position) == VIEWTYPE_CHAT_VOICE_CALL_REQUEST) {
                // The request card differs by side. Own requests hide the enable button, and
                // received ones show it.
                val tvTime = mView.findViewById<TextView>(R.id.tv_time)
                tvTime.text = StringUtils.convertUpdateTime(context, message.createdAt)

                if (isMe) {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(conversation.me)
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(conversation.me)
                    mView.findViewById<TextView>(R.id.btn_enable).isVisible = false
                    mView.findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.I_enabled_voice_calling)
                    mView.findViewById<TextView>(R.id.tv_message).text = context.getString(R.string.You_will_also_need_to_enable_for_us_to_call_each_other)
                } else {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(mHeaderClickListener)
                    mView.findViewById<TextView>(R.id.btn_enable).isVisible = true
                    // Activated means the other participant has not enabled voice calls yet. A
                    // null participant or null flag also counts as not enabled.
                    mView.findViewById<TextView>(R.id.btn_enable).isActivated = conversation.other?.isChatVoiceCallEnable() != true
                    mView.findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.Enable_voice_call)
                    mView.findViewById<TextView>(R.id.tv_message).text = context.getString(R.string.Once_you_enable_we_will_be_able_to_call_each_other)

                    Tracker.logEvent("chatVoiceCall_invitationMsgView")
                }
                mView.findViewById<TextView>(R.id.btn_enable).tagEvent(VIEW_EVENT_enableVoiceCall)
                // The click listener exists only while the button is activated. When it is not,
                // clicks are disabled by removing it.
                if (mView.findViewById<TextView>(R.id.btn_enable).isActivated) {
                    mView.findViewById<TextView>(R.id.btn_enable).setOnClickListener(itemViewClickListener)
                } else {
                    mView.findViewById<TextView>(R.id.btn_enable).setOnClickListener(null)
                }

            } else if (getItemViewType(position) == VIEWTYPE_VOIP_STATUS) {
                // VoIP status bubbles copy the text-bubble styling at bind time, with a phone icon
                // in the matching colour, because this view type serves both sides.
                val tvTime = mView.findViewById<TextView>(R.id.tv_time)
                tvTime.text = StringUtils.convertUpdateTime(context, message.createdAt)

                if (isMe) {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(conversation.me)
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(conversation.me)

                    mView.findViewById<TextView>(R.id.tv_message)?.setBackgroundResource(R.drawable.shape_item_chat_me)
                    mView.findViewById<TextView>(R.id.tv_message)?.setTextColor(mView.resources.getColor(R.color.white))

                    mView.findViewById<TextView>(R.id.tv_message)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call_voip_msg_white, 0, 0, 0)
                } else {
                    mView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(mHeaderClickListener)

                    mView.findViewById<TextView>(R.id.tv_message)?.setBackgroundResource(R.drawable.shape_item_chat_other)
                    mView.findViewById<TextView>(R.id.tv_message)?.setTextColor(mView.resources.getColor(R.color.black))

                    mView.findViewById<TextView>(R.id.tv_message)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call_voip_msg_black, 0, 0, 0)
                }
                // Canceled, declined and no-response use fixed strings. ChatVoiceCallEnded, and
                // anything else, shows the message content.
                val statusText = when (message.event) {
                    "ChatVoiceCallCanceled" -> context.getString(R.string.Canceled)
                    "ChatVoiceCallDeclined" -> context.getString(R.string.Declined)
                    "ChatVoiceCallNoResponse" -> context.getString(R.string.No_response)
                    else -> message.content
                }
                mView.findViewById<TextView>(R.id.tv_message).text = statusText
            } else if (getItemViewType(position) == VIEWTYPE_INSTANT_MATCH) {
                // The instant-match card shows both users' avatars with circular rounding.
                mView.findViewById<LMKAvatarView>(R.id.header_me).setUserProfile(conversation.me)
                mView.findViewById<LMKAvatarView>(R.id.header_other).setUserProfile(conversation.other)

                val borderColor = Color.parseColor("#FFFFFF")
                // A single RoundingParams instance is applied to both avatar hierarchies. Rounding
                // as a circle takes precedence over the corner radius.
                val roundingParams = RoundingParams.fromCornersRadius(24.dp.toFloat())
                roundingParams.setBorder(borderColor, 1.dp.toFloat())
                roundingParams.setRoundAsCircle(true)
                mView.findViewById<LMKAvatarView>(R.id.header_me).avatarView.hierarchy.roundingParams = roundingParams
                mView.findViewById<LMKAvatarView>(R.id.header_other).avatarView.hierarchy.roundingParams = roundingParams
                mView.findViewById<LMKAvatarView>(R.id.header_other).setTag(conversation.other)

                // Taps log an event with the other user's id before reaching the shared header
                // handler, which reads the tag set above.
                mView.findViewById<LMKAvatarView>(R.id.header_other).setOnClickListener {
                    Tracker.logEvent("matched_avatar_clicked", "userId", conversation.other?.id)
                    mHeaderClickListener.onClick(it)
                }
            } else if (getItemViewType(position) == VIEWTYPE_INSTANT_VOICE) {
                // Same two-avatar card as instant match, with voice-call wording in place of the
                // time and description.
                mView.findViewById<TextView>(R.id.tv_time).text = context.getString(R.string.From_Instant_Voice_Call)
                mView.findViewById<TextView>(R.id.tv_desc).text = context.getString(R.string.Matched_on_Voice_Call)
                mView.findViewById<LMKAvatarView>(R.id.header_me).setUserProfile(conversation.me)
                mView.findViewById<LMKAvatarView>(R.id.header_other).setUserProfile(conversation.other)

                val borderColor = Color.parseColor("#FFFFFF")
                val roundingParams = RoundingParams.fromCornersRadius(24.dp.toFloat())
                roundingParams.setBorder(borderColor, 1.dp.toFloat())
                roundingParams.setRoundAsCircle(true)
                mView.findViewById<LMKAvatarView>(R.id.header_me).avatarView.hierarchy.roundingParams = roundingParams
                mView.findViewById<LMKAvatarView>(R.id.header_other).avatarView.hierarchy.roundingParams = roundingParams
                mView.findViewById<LMKAvatarView>(R.id.header_other).setTag(conversation.other)

                mView.findViewById<LMKAvatarView>(R.id.header_other).setOnClickListener {
                    Tracker.logEvent("matched_avatar_clicked", "userId", conversation.other?.id)
                    mHeaderClickListener.onClick(it)
                }
            } else if (getItemViewType(position) == VIEWTYPE_HMU_POST) {
                // The card shows whichever participant sent the post: conversation.me if the
                // sender is the current user id, otherwise conversation.other.
                val hmuUser = if (message.senderId == CommonModule.userId) conversation.me else conversation.other
                if (hmuUser != null) {
                    mView.findViewById<CommonHeaderView>(R.id.common_header).setRealAvatar(hmuUser.avatarUrl)
                    mView.findViewById<TextView>(R.id.tv_name).text = hmuUser.firstName
                    mView.findViewById<CommonHeaderView>(R.id.common_header).setTag(hmuUser)
                    mView.findViewById<CommonHeaderView>(R.id.common_header).setOnClickListener(mHeaderClickListener)
                }
                mView.findViewById<TextView>(R.id.tv_post_content).text = message.content
            } else if (getItemViewType(position) == VIEWTYPE_SWIPE_MATCH || getItemViewType(position) == VIEWTYPE_SUPER_SWIPE_MATCH) {
                // Super and regular swipe matches share a layout; only the headline and icon
                // differ.
                if (getItemViewType(position) == VIEWTYPE_SUPER_SWIPE_MATCH) {
                    mView.findViewById<TextView>(R.id.tv_like_too).text = context.getString(R.string.Its_a_Super_Like)
                    mView.findViewById<ImageView>(R.id.iv_matched_icon).setImageResource(R.drawable.superlike_icon_small)
                } else {
                    mView.findViewById<TextView>(R.id.tv_like_too).text = context.getString(R.string.likes_you_too, conversation.other?.firstName)
                    mView.findViewById<ImageView>(R.id.iv_matched_icon).setImageResource(R.drawable.ic_match_in_card)
                }

                // Prefers the conversation's recorded match time and falls back to the message's
                // creation time.
                mView.findViewById<TextView>(R.id.tv_time).text = StringUtils.convertUpdateTime(context, conversation.swipeMatch?.matchTime ?: message.createdAt)
                mView.findViewById<SimpleDraweeView>(R.id.iv_me).setAvatarUrl(conversation.me?.amourCover)
                mView.findViewById<SimpleDraweeView>(R.id.iv_other).setAvatarUrl(conversation.other?.amourCover)
                mView.tag = conversation.other
                mView.setOnClickListener {
                    mHeaderClickListener.onClick(it)
                }
            } else if (getItemViewType(position) == VIEWTYPE_SWIPE_MATCH_EXIPRE_TIP) {
                // The tip is computed from the live clock on each bind, so it refreshes only when
                // the row is rebound.
                conversation.swipeMatch?.let {
                    // The value is clamped at zero so a past expiry never turns negative. Example:
                    // an expiry 90 minutes ahead passes 5,400,000 ms to getMatchExpiresTime.
                    val expiry = max(it.expiryTime - System.currentTimeMillis(), 0L)
                    val expiredTimeText = StringUtils.getMatchExpiresTime(context, expiry)
                    TextViewUtil.setMatchExpiredTextContent(mView.findViewById(R.id.tv_match_expire_hours),
                        context.getString(R.string.You_have), " $expiredTimeText ", context.getString(R.string.to_start_a_conversation))
                }
                // The row's tag is the swipeMatch object, which can be null, and the event key is
                // fixed.
                mView.tag = conversation.swipeMatch
                mView.setOnClickListener {
                    messageEventClickListener?.onEvent(it, "swipeMatchExpireTip")
                }
            } else if (getItemViewType(position) == VIEWTYPE_VIOLATED_MESSAGE) {
                mView.findViewById<TextView>(R.id.tv_content).text = message.content

                // Tagged with the delete-chat event id under R.id.tag_event so the shared item
                // listener can recognise the tap.
                mView.findViewById<TextView>(R.id.tv_delete_chat).setTag(R.id.tag_event, VIEW_EVENT_deleteChat)
                mView.findViewById<TextView>(R.id.tv_delete_chat).setOnClickListener(itemViewClickListener)
            } else {
                // Own, other and alert rows are bound by the holder.
                holder.bindTo(position)
            }
        }
    }

    /**
     * Maps adapter positions to paged-list indexes. Synthetic trailing rows return null, and the
     * typing row shifts everything by one. Example: with typing shown, position 3 reads paged
     * index 2.
     */
    override fun getItem(position: Int): ChatMessage? {
        // The share-row check must use the same arithmetic as getItemViewType, or types and items
        // drift apart.
        if (isShowShareSnapChat() && position == itemCount - (if (hasExtraRow()) 2 else 1)) {
            return null
        } else if (hasExtraRow() && position == itemCount - 1) {
            return null
        }
        // When typing, position 0 maps to index -1. getItemViewType returns VIEWTYPE_TYPING for
        // that position before calling this, and onBindViewHolder returns early for it.
        val curPosition = if (isTyping()) position - 1 else position
        return super.getItem(curPosition)
    }

    /**
     * Paged items plus one row each for typing, share and loading. Example: 10 messages with all
     * three shown gives 13.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + (if (isTyping()) 1 else 0) + (if (isShowShareSnapChat()) 1 else 0) + (if (hasExtraRow()) 1 else 0)
    }

    /**
     * Presence of an event is all that matters; its contents are not read by this adapter.
     */
    private fun isTyping(): Boolean {
        return typingEvent != null
    }

    /**
     * Inner so bindTo can reach the adapter's conversation, listeners, lastReadMessage and
     * position mapping.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        /**
         * Binds text, image and alert rows. Every optional child is reset or explicitly set,
         * because the holder may carry state from a different message.
         */
        fun bindTo(position: Int) {
            val context = mView.context
            val message = getItem(position)!!
            // Looks at the row one position further on. At the last position, or when that row is
            // synthetic, pre is null.
            var pre = if (position < itemCount - 1) {
                getItem(position + 1)
            } else null
            // The time label is hidden when this message is within two minutes of the neighbouring
            // row and that row is not a match, post or room card. Example: 10:01:30 against
            // 10:00:00 gives 90,000 ms ≤ 120,000, so it is hidden. A null pre subtracts 0, so the
            // time is shown.
            if ((message.createdAt - (pre?.createdAt ?: 0) <= 2 * 60 * 1000)
                    && pre?.event != "instantMatch" && pre?.event != "hmuPost" && pre?.event != "audioRoomCard") {
                mView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            } else {
                mView.findViewById<TextView>(R.id.tv_time).text = StringUtils.convertUpdateTime(context, message.createdAt)
                mView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            }

            // These may not exist in the status layout, hence the safe calls.
            mView.findViewById<RelativeLayout>(R.id.quote_layout)?.visibility = View.GONE
            mView.findViewById<ImageView>(R.id.iv_failed)?.visibility = View.GONE
            mView.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE

            // Alert rows use the status layout and show only the content. The text colour is
            // chosen by event, with a default for any other event.
            if (message.isAlertMessage) {
                mView.findViewById<TextView>(R.id.tv_status).text = message.content
                when (message.event) {
                    "userJoinedConversation" -> mView.findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FF6DC70A"))
                    "conversationFromWeb" -> mView.findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FFF2A028"))
                    "chatRoomStarted" -> mView.findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FF6DC70A"))
                    else -> mView.findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FF9B9B9B"))
                }
            } else {
                // All action buttons are hidden first. The event switch below then reveals only
                // those its event uses.
                mView.findViewById<DrawableCenterButton>(R.id.btn_message_action)?.visibility = View.GONE
                mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2)?.visibility = View.GONE
                mView.findViewById<DrawableCenterButton>(R.id.btn_message_action3)?.visibility = View.GONE
                mView.findViewById<DrawableCenterButton>(R.id.iv_share_welcome)?.visibility = View.GONE
                // Events not listed leave every action button hidden.
                when (message.event) {
                    "welcomeGetAnonymousMessages" -> mView.findViewById<DrawableCenterButton>(R.id.iv_share_welcome).visibility = View.VISIBLE
                    "systemLocal" -> mView.findViewById<DrawableCenterButton>(R.id.iv_share_welcome).visibility = View.VISIBLE
                    "promoCreateQuestion" -> mView.findViewById<DrawableCenterButton>(R.id.iv_share_welcome).visibility = View.VISIBLE
                    "tryInstantMatch" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.Try_Instant_Chat)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.btn_blue_theme)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_get_new_friends), null, null, null)
                    }
                    "feedSarah" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.Share_a_post)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.btn_blue_theme)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_message_plus_white), null, null, null)
                    }
                    "gemSarah" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.Invite_friends)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.BLACK)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.shape_share_btn_yellow)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_snapchat_logo_24), null, null, null)
                    }
                    "instantmatchSarah" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.Start_Instant_Chat)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.shape_yellow_golden_rounded)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_get_new_friends), null, null, null)

                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).text = context.getString(R.string.Start_Instant_Voice_Call)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).setBackgroundResource(R.drawable.shape_origin_rounded)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_call_45_mini), null, null, null)

                        // The second button's handler is set only in this and the next case. For
                        // other events it stays hidden, so any leftover listener is unreachable.
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2)?.setOnClickListener {
                            messageEventClickListener?.onEvent(mView, "voiceCallSarah")
                        }
                    }
                    "introduceSarah" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.Start_Instant_Chat)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.shape_yellow_golden_rounded)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_get_new_friends), null, null, null)

                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).text = context.getString(R.string.Start_Instant_Voice_Call)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).setBackgroundResource(R.drawable.shape_origin_rounded)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_call_45_mini), null, null, null)

                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action2)?.setOnClickListener {
                            messageEventClickListener?.onEvent(mView, "voiceCallSarah")
                        }

                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action3).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action3).text = context.getString(R.string.Join_Audio_Room)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action3).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action3).setBackgroundResource(R.drawable.shape_blue_light_rounded)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action3).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_party_white_mini), null, null, null)

                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action3).setOnClickListener {
                            messageEventClickListener?.onEvent(mView, "introduceSarah")
                        }
                    }
                    "hmuSarah" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.Start_HMU)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.btn_blue_theme)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_start_hmu), null, null, null)
                    }
                    "subscriptionSarah" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.go_premium)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.shape_btn_golden_round)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_crown_white), null, null, null)
                    }
                    "subscriptionProfileviewSarah" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.See_who_viewed_you)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.shape_btn_golden_round)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(mView.resources.getDrawable(R.drawable.ic_eye_white), null, null, null)
                    }
                    "swipeSarah" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.Start_Swiping)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.btn_blue_theme)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_switch_white, 0, 0, 0)
                    }
                    "ViolationWarning" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.I_Agree_with_Guidelines)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.btn_blue_theme)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    "AudioRoomTitleViolationWarning", "ReportWarning" -> {
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).visibility = View.VISIBLE
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).text = context.getString(R.string.View_community_guidelines)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setTextColor(Color.WHITE)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setBackgroundResource(R.drawable.btn_blue_theme)
                        mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
                // The primary and share buttons always forward the message's event string. This is
                // how the receiver tells which promotion was tapped.
                mView.findViewById<DrawableCenterButton>(R.id.btn_message_action).setOnClickListener {
                    messageEventClickListener?.onEvent(mView, message.event)
                }
                mView.findViewById<DrawableCenterButton>(R.id.iv_share_welcome).setOnClickListener {
                    messageEventClickListener?.onEvent(mView, message.event)
                }

                // a message still sending after a minute is treated as failed
                if (message.sendStatus == 1) {
                    // Example: a message created 70 s ago gives 70,000 > 60,000, so status becomes
                    // -1 on the message object itself. Later binds of the same object then see it
                    // as failed and offer resend.
                    if ((System.currentTimeMillis() - message.createdAt) > 60 * 1000) {
                        message.sendStatus = -1
                    }
                }

                // Only text and image content are rendered. Any other content type leaves both
                // views as they were last bound.
                if (message.contentType == "text") {
                    mView.findViewById<TextView>(R.id.tv_message).text = message.content
                    mView.findViewById<SimpleDraweeView>(R.id.image_message).visibility = View.GONE
                    mView.findViewById<TextView>(R.id.tv_message).visibility = View.VISIBLE
                } else if (message.isImageMessage) {
                    // Image bubbles hide the text view and let setImageContent size and load the
                    // picture.
                    mView.findViewById<SimpleDraweeView>(R.id.image_message).visibility = View.VISIBLE
                    mView.findViewById<TextView>(R.id.tv_message).visibility = View.GONE
                    val simpleDraweeView = mView.findViewById<SimpleDraweeView>(R.id.image_message)
                    message.content?.let { imageContentString ->
                        setImageContent(imageContentString, simpleDraweeView)
                    }
                }

                // Sender names appear only in room conversations. Own rows show conversation.me,
                // and others resolve the sender.
                if (conversation.type == ConversationType.TYPE_ROOM) {
                    mView.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                    if (this@ChatMessageAdapter.getItemViewType(position) == VIEWTYPE_ME) {
                        conversation.me?.let { user ->
                            user.bindNameToView(mView.findViewById(R.id.tv_name), "#FFB8BDC0")
                        }
                    } else {
                        getParticipant(conversation, message.senderId)?.let { user ->
                            user.bindNameToView(mView.findViewById(R.id.tv_name), "#FFB8BDC0")
                        }
                    }
                } else {
                    mView.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                }
                // Own rows reflect send status. -1 shows the failure icon and resend controls, all
                // tagged and wired to the resend listener. 1 shows progress. Anything else shows
                // neither.
                if (this@ChatMessageAdapter.getItemViewType(position) == VIEWTYPE_ME) {
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(conversation.me)
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(conversation.me)
                    Xlog.d("ChatMessageAdapter bindTo():message.sendStatus = [" + message.sendStatus + "]")

                    // Status -1 also makes the bubble itself a resend target, and the other two
                    // cases remove that click listener.
                    when (message.sendStatus) {
                        -1 -> {
                            mView.findViewById<ImageView>(R.id.iv_failed).isVisible = true
                            mView.findViewById<LinearLayout>(R.id.layout_resend).isVisible = true
                            mView.findViewById<ProgressBar>(R.id.progress).isVisible = false
                            mView.findViewById<ImageView>(R.id.iv_failed).tag = message
                            mView.findViewById<TextView>(R.id.tv_message).tag = message
                            mView.findViewById<LinearLayout>(R.id.layout_resend).tag = message
                            mView.findViewById<LinearLayout>(R.id.layout_resend).setOnClickListener(mResendClickListener)
                            mView.findViewById<ImageView>(R.id.iv_failed).setOnClickListener(mResendClickListener)
                            mView.findViewById<TextView>(R.id.tv_message).setOnClickListener(mResendClickListener)
                        }
                        1 -> {
                            mView.findViewById<ImageView>(R.id.iv_failed).isVisible = false
                            mView.findViewById<LinearLayout>(R.id.layout_resend).isVisible = false
                            mView.findViewById<ProgressBar>(R.id.progress).isVisible = true
                            mView.findViewById<TextView>(R.id.tv_message).setOnClickListener(null)
                        }
                        else -> {
                            mView.findViewById<ImageView>(R.id.iv_failed).isVisible = false
                            mView.findViewById<LinearLayout>(R.id.layout_resend).isVisible = false
                            mView.findViewById<ProgressBar>(R.id.progress).isVisible = false
                            mView.findViewById<TextView>(R.id.tv_message).setOnClickListener(null)
                        }
                    }
                } else if (this@ChatMessageAdapter.getItemViewType(position) == VIEWTYPE_OTHER) {
                    // Other-side rows show and tag the resolved sender so avatar taps carry a
                    // profile.
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setTag(getParticipant(conversation, message.senderId))
                    mView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(mHeaderClickListener)
                }

                // The root always carries the message. The bubble and image carry it only after
                // sending, so long-press actions are unavailable while status is 1.
                mView.tag = message
                if (message.sendStatus != 1) {
                    mView.findViewById<TextView>(R.id.tv_message).tag = message
                    mView.findViewById<SimpleDraweeView>(R.id.image_message).tag = message
                    mView.findViewById<TextView>(R.id.tv_message).setOnLongClickListener(mMessageLongClickListener)
                    mView.findViewById<SimpleDraweeView>(R.id.image_message).setOnLongClickListener(mMessageLongClickListener)
                } else {
                    mView.findViewById<TextView>(R.id.tv_message).tag = null
                    mView.findViewById<SimpleDraweeView>(R.id.image_message).tag = null
                    mView.findViewById<TextView>(R.id.tv_message).setOnLongClickListener(null)
                    mView.findViewById<SimpleDraweeView>(R.id.image_message).setOnLongClickListener(null)
                }

                // A quoted message shows its content through the same image loader. The quote
                // layout was hidden at the start of the bind.
                if (!message.quotedContentEntity.isNull) {
                    mView.findViewById<RelativeLayout>(R.id.quote_layout).visibility = View.VISIBLE
                    (message.quotedContentEntity.target as QuotedContent).content?.let {
                        setImageContent(it, mView.findViewById(R.id.image_quote))
                    }
                }

                // The read marker shows on an own message only if it was received and is not older
                // than the last one recorded, and binding it records it as the new cutoff.
                if (this@ChatMessageAdapter.getItemViewType(position) == VIEWTYPE_ME) {
                    // Because lastReadMessage only moves forward in time, an older read message
                    // bound after a newer one keeps its marker hidden.
                    if (message.receivedStatus == 1 &&
                            message.createdAt >= (lastReadMessage?.createdAt ?: 0)) {
                        lastReadMessage = message
                        mView.findViewById<LinearLayout>(R.id.layout_read_status).visibility = View.VISIBLE
                        mView.findViewById<CommonHeaderView>(R.id.iv_read_header).setUserProfile(conversation.other)
                    } else {
                        mView.findViewById<LinearLayout>(R.id.layout_read_status).visibility = View.INVISIBLE
                    }
                } else {
                    mView.findViewById<LinearLayout>(R.id.layout_read_status).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Scales the image to fit a 196 dp square while keeping its aspect ratio, and leaves the view
     * untouched if either dimension is missing.
     */
    fun updateViewSize(width: Int?, height: Int?, draweeView: SimpleDraweeView) {
        if (width != null && height != null) {
            val maxWidth: Int = AppUtil.dp2px(draweeView.context, 196)
            val maxHeight: Int = AppUtil.dp2px(draweeView.context, 196)
            // Each ratio says how many times a side exceeds the box. Values below 1 mean the image
            // is smaller and gets enlarged.
            val ratio1 = width * 1.0f / maxWidth
            val ratio2 = height * 1.0f / maxHeight
            // The larger ratio wins so both sides fit. Example at 3x density (box 588 px):
            // 1000×500 gives ratios 1.70 and 0.85, so the size becomes 588×294.
            val scaleRatio: Float = max(ratio1, ratio2)
            val layoutParams = RelativeLayout.LayoutParams(draweeView.layoutParams)
            layoutParams.width = (width / scaleRatio).toInt()
            layoutParams.height = (height / scaleRatio).toInt()
            draweeView.layoutParams = layoutParams
            // The margin is set on the same LayoutParams object already assigned to the view.
            layoutParams.marginStart = AppUtil.dp2px(draweeView.context, 8)
        }
    }

    /**
     * Parses image JSON, sizes the view, picks a local or remote URI and installs a tap-to-retry
     * Fresco controller. It also wires the preview click. Bad JSON prints the error and returns
     * without changing the view.
     */
    fun setImageContent(imageContentString: String, draweeView: SimpleDraweeView) {
        var imageUri: Uri? = null
        // A parse exception and a null result both end the call through the elvis return.
        val imageContent = try {
            MyGson.gson.fromJson(imageContentString, ImageMessageContent::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        // Runs before the URL is built, because the resize step below reads the view's updated
        // layout size.
        updateViewSize(imageContent.dimension?.w, imageContent.dimension?.h, draweeView)
        var originalUri: String? = null
        // A local file that still exists is preferred over the remote URL. Its file URI is decoded
        // before parsing.
        if (imageContent.localFileUrl != null && File(imageContent.localFileUrl!!).exists()) {
            imageUri = Uri.parse(Uri.decode(Uri.fromFile(File(imageContent.localFileUrl!!)).toString()))
        } else if (imageContent.fileUrl != null) {
            // HTTP URLs keep the unmodified URL as originalUri for the preview. Example: a path
            // segment "original" with a 588×294 view becomes "588x294".
            if (StringUtils.isHttpUrl(imageContent.fileUrl!!)) {
                originalUri = imageContent.fileUrl!!
                // request a resized variant matching the view size
                val avatarUrl = imageContent.fileUrl!!.replace("original", "${draweeView.layoutParams.width}x${draweeView.layoutParams.height}")
                imageUri = Uri.parse(avatarUrl)
            } else {
                imageUri = Uri.parse(Uri.decode(Uri.fromFile(File(imageContent.fileUrl!!)).toString()))
            }
        }
        // With no usable URI, the previous controller stays on the view.
        if (imageUri != null) {
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imageUri)
                    .setTapToRetryEnabled(true)
                    .build()
            draweeView.controller = controller
        }
        // The click reports the displayed URI string together with the unresized remote URL, which
        // stays null for local images.
        draweeView.setOnClickListener {
            previewClickListener?.onClick(imageUri.toString(), originalUri)
        }
    }

    /**
     * Resolves a sender to a profile. A null id gives null, and otherwise the conversation's own
     * participants are checked first with the global Model lookup as a fallback.
     */
    fun getParticipant(conversation: Conversation, participantId: String?): UserProfile? {
        if (participantId == null) {
            return null
        }
        // The fallback runs only when the conversation has no participant with that id.
        return conversation.getParticipant(participantId)
                ?: Model.getUserProfileByParticipantId(participantId)
    }

    /**
     * Event ids for the shared item listener. The "joinAudioRoom" and "eventInvite" literals
     * passed to tagEvent above equal two of these values.
     */
    companion object {
        const val VIEW_EVENT_deleteChat = "deleteChat"
        const val VIEW_EVENT_eventInvite = "eventInvite"
        const val VIEW_EVENT_giftMessage = "giftMessage"

        const val VIEW_EVENT_enableVoiceCall = "enableVoiceCall"
        const val VIEW_EVENT_joinAudioRoom = "joinAudioRoom"
    }
}
