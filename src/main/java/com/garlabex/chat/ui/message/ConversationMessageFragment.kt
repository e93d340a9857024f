/*
 * Extends the base chat fragment by filling in initAdapter and initConversation, which wire the
 * adapter, observers and click handlers once curConversation is known. Two LiveData streams keep
 * the screen current: the conversation stream rebinds the header, and the paged message stream
 * feeds the adapter, sends a read receipt and clears the unread count. Typing events come in from
 * SocketIORemote and go out through the view model at a limited rate. The voice call goes through
 * several checks before callOther, and the more menu and message-row events lead to the report,
 * block, unmatch and delete actions.
 */
package com.garlabex.chat.ui.message

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.databinding.FragmentMessageBinding
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.common.db.party.PartyRoom

/**
 * The 1:1 (and group) chat screen: the paged message list with read receipts, the typing
 * indicator, the header (name, avatar, streak, follow tip), the send bar (text, photo, Bitmoji)
 * and the actions of its icons: voice call, reveal identity, more (report, block, unmatch,
 * delete). Message-row events go to ChatMessageEventListener.
 */
open class ConversationMessageFragment : BaseChatMessageFragment() {

    companion object {
        /**
         * Page size of the paged message list.
         */
        const val PAGE_SIZE = 20
        /**
         * The incoming typing indicator stays this long after the last typing event.
         */
        private const val TYPING_SHOW_MILLIS = 5000L
        /**
         * Minimum gap between two outgoing typing notices.
         */
        private const val TYPING_SEND_INTERVAL = 3000L

        @JvmStatic
        fun newInstance(conversationId: String): ConversationMessageFragment =
            ConversationMessageFragment().apply { arguments = bundleOf(ARG_CONVERSATION_ID to conversationId) }
    }

    /**
     * Time of the last typeStart call. Starting at 0 lets the first keystroke send at once.
     */
    private var lastTypingSentAt = 0L
    /**
     * Id of the message already marked read, so a list update with the same newest incoming
     * message sends no second receipt.
     */
    private var lastReceiptMessageId: String? = null

    /** Temporary messages are listed only by the temporary chat screen. */
    open fun isContainTemporary(): Boolean = false

    /**
     * Each access binds a new FragmentMessageBinding to the current view, so it can only be used
     * while the fragment has a view.
     */
    private val binding: FragmentMessageBinding get() = FragmentMessageBinding.bind(requireView())

    override fun initAdapter() {
        super.initAdapter()
        adapter.messageEventClickListener = ChatMessageEventListener(this)
        // Row events other than message events are routed to onItemEvent.
        adapter.itemViewClickListener = object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                onItemEvent(event, param1, param2)
            }
        }
    }

    override fun initConversation() {
        // Nothing is wired while there is no current conversation.
        val conversation = viewModel.curConversation ?: return
        val b = binding
        bindHeader()
        // Only the first entry of each emitted list is used. It replaces curConversation and the
        // adapter's copy before the header is rebound.
        viewModel.getConversationLive().observe(viewLifecycleOwner, Observer { list ->
            list.firstOrNull()?.let {
                viewModel.curConversation = it
                adapter.conversation = it
                bindHeader()
            }
        })

        // Newest first (the list is reversed); the newest message of the other side is marked read.
        viewModel.getMessagePagedLiveList(PAGE_SIZE, null, isContainTemporary()).observe(viewLifecycleOwner, Observer { list ->
            adapter.submitList(list)
            // Null placeholders of the paged list are skipped. The first message not sent by me is
            // the newest incoming one: a list starting with my message, then theirs, picks theirs.
            list.firstOrNull { it != null && it.senderId != chatViewModel.myUserId }?.takeIf {
                it.id != null && it.id != lastReceiptMessageId
            }?.let {
                lastReceiptMessageId = it.id
                viewModel.readReceivedMessage(it)
            }
            // Runs on every page update, so the unread count keeps being reset while the screen is
            // open.
            viewModel.clearNewMessageCount()
        })
        viewModel.fetchLastReadMessage()

        SocketIORemote.typingEventLiveData.observe(viewLifecycleOwner, Observer { event ->
            val current = viewModel.curConversation ?: return@Observer
            // Each matching event restarts the 5 s timer: the pending clear task is removed and a
            // new one is posted, so the indicator hides 5 s after the last event.
            if (isCurrentTyping(event, current)) {
                adapter.typingEvent = event
                adapter.notifyDataSetChanged()
                clearTypingTask?.let { handler.removeCallbacks(it) }
                clearTypingTask = Runnable {
                    adapter.typingEvent = null
                    adapter.notifyDataSetChanged()
                }.also { handler.postDelayed(it, TYPING_SHOW_MILLIS) }
            }
        })
        b.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val now = System.currentTimeMillis()
                // At most one typing notice per 3 s of typing. Keystrokes at 0 ms, 1000 ms and
                // 3500 ms send at 0 and at 3500 only, and emptying the field sends nothing.
                if (!s.isNullOrEmpty() && now - lastTypingSentAt > TYPING_SEND_INTERVAL) {
                    lastTypingSentAt = now
                    viewModel.typeStart()
                }
            }
        })

        b.rySend.setOnClickListener { sendTextMessage() }
        b.ivImageIcon.setOnClickListener { checkPhotoPermissionThenSelect() }
        b.ivMore.setOnClickListener { showMoreMenu(it) }
        b.ivCallIcon.setOnClickListener { startVoiceCall() }
        // The call icon shows only when remote config enables chat calls and the conversation type
        // is TYPE_USER.
        b.layoutCallIcon.visibility =
            if (WonderlandRemoteConfig.enableChatVoiceCall && conversation.type == ConversationType.TYPE_USER) View.VISIBLE else View.GONE
        b.ivReveal.visibility = if (viewModel.amIAnonymous()) View.VISIBLE else View.GONE
        b.ivReveal.setOnClickListener {
            RevealIdentityDialog(viewModel.curConversation, viewModel.curConversation?.me, View.OnClickListener {
                revealIdentity()
            }).show(parentFragmentManager, null)
        }
        // The X only hides the follow tip card; the follow state is not changed.
        b.ivX.setOnClickListener { b.cardFollowTip.visibility = View.GONE }
        b.btnFollow.setOnClickListener { followOther() }
        b.btnFollowTip.setOnClickListener { followOther() }
    }

    /**
     * Runs at start, on every conversation update and after a follow, so each run sets the follow
     * button and tip from the current state.
     */
    private fun bindHeader() {
        val b = binding
        val conversation = viewModel.curConversation ?: return
        val other = conversation.other
        if (other != null) {
            other.bindNameToView(b.tvName)
            b.ivHeader.setUserProfile(other)
            b.ivHeader.tag = other
            b.ivHeader.setOnClickListener { adapter.messageEventClickListener?.onEvent(it, "headerClick") }
        } else {
            b.tvName.text = conversation.title
        }
        val level = conversation.streak?.level ?: 0
        b.ivStreakHeart.visibility = if (level > 1) View.VISIBLE else View.GONE
        // There is no follow option when there is no other user, when the other user is anonymous,
        // or when they are already followed. In those cases the tip card is hidden too.
        val following = other == null || other.isAnonymous == true || LMKFollowCompact.isFollowing(other.followStatus)
        b.btnFollow.visibility = if (following) View.GONE else View.VISIBLE
        if (following) b.cardFollowTip.visibility = View.GONE
    }

    /**
     * The local followStatus changes only after the server call succeeds. The header is then
     * rebound, so the follow button disappears.
     */
    private fun followOther() {
        val other = viewModel.curConversation?.other ?: return
        val id = other.id ?: return
        showLoading()
        viewModel.followUser(id, "chat").observe(viewLifecycleOwner, Observer {
            hideLoading()
            if (it.isSuccess) {
                other.followStatus = LMKFollowCompact.follow(other.followStatus)
                binding.cardFollowTip.visibility = View.GONE
                bindHeader()
            } else {
                showToast(it.message)
            }
        })
    }

    private fun showMoreMenu(anchor: View) {
        val conversation = viewModel.curConversation ?: return
        val menu = PopupMenu(requireContext(), anchor)
        // Item ids 1 to 4 are what the click handler switches on. The order argument keeps Unmatch
        // between Block and Delete chat when it is present.
        menu.menu.add(0, 1, 0, "Report")
        menu.menu.add(0, 2, 1, getString(R.string.Block))
        // Unmatch is offered only when the conversation has a swipeMatch.
        if (conversation.swipeMatch != null) menu.menu.add(0, 3, 2, getString(R.string.Unmatch))
        menu.menu.add(0, 4, 3, "Delete chat")
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> reportUser()
                2 -> showBlockUserDialog()
                3 -> showUnMatchDialog()
                4 -> deleteConversation(conversation)
            }
            // Returning true marks every click as handled.
            true
        }
        menu.show()
    }

    /**
     * Calls need mutual follow and both sides enabling voice calls; otherwise the user is told
     * so, or asked to enable it, which also sends the other side an invitation message.
     */
    private fun startVoiceCall() {
        Tracker.logEvent("chatVoiceCall_callIconClick")
        val other = viewModel.curConversation?.other ?: return
        val otherId = other.id ?: return
        // An ongoing call blocks a second one before any request is made.
        if (voipViewModel.isVoipCalling()) {
            showToast(getString(R.string.You_are_already_on_a_call))
            return
        }
        // Mutual follow is checked locally from followStatus; only after that is the server asked
        // for the permission.
        if (other.followStatus != UserProfile.FOLLOW_STATE_MUTUAL) {
            Tracker.logEvent("chatVoiceCall_noMutualFollowPopup")
            ChatVoiceCallMutualFollowDialog(viewModel.curConversation).show(parentFragmentManager, null)
            return
        }
        showLoading()
        voipViewModel.getChatVoiceCallPermission(otherId).observe(viewLifecycleOwner, Observer {
            hideLoading()
            val status = it.data?.permissionStatus
            // The reply's status is stored on the profile before the success check, so a failed
            // request can leave it null.
            other.chatVoiceCallPermission = status
            when {
                !it.isSuccess -> showToast(it.message)
                status == UserProfile.CHAT_VOICE_CALL_BOTH_ENABLED -> callOther(other)
                status == UserProfile.CHAT_VOICE_CALL_I_ENABLED -> {
                    Tracker.logEvent("chatVoiceCall_waitForEnablePopup")
                    showAlertDialog(getString(R.string.You_will_also_need_to_enable_for_us_to_call_each_other))
                }
                else -> {
                    Tracker.logEvent("chatVoiceCall_enablePopup")
                    ChatVoiceCallEnableDialog.newInstance(other.firstName ?: "").apply {
                        confirmBlock = { enableVoiceCall(other) }
                    }.show(parentFragmentManager, null)
                }
            }
        })
    }

    /**
     * Enables my side. If the reply shows both sides enabled, the call starts right away;
     * otherwise an invitation message is sent into the chat.
     */
    private fun enableVoiceCall(other: UserProfile) {
        val otherId = other.id ?: return
        Tracker.logEvent("chatVoiceCall_enableClickOnEnablePopup")
        showLoading()
        voipViewModel.enableChatVoiceCallPermission(otherId, UserProfile.CHAT_VOICE_CALL_I_ENABLED).observe(viewLifecycleOwner, Observer {
            hideLoading()
            if (!it.isSuccess) {
                showToast(it.message)
                return@Observer
            }
            other.chatVoiceCallPermission = it.data?.permissionStatus
            if (other.chatVoiceCallPermission == UserProfile.CHAT_VOICE_CALL_BOTH_ENABLED) {
                callOther(other)
            } else {
                viewModel.sendVoiceCallInviteMessage("RequestChatVoiceCallEnable", getString(R.string.I_enabled_voice_calling))
            }
        })
    }

    /**
     * Works only inside ChatActivity. The signal client is initialised before the call request is
     * sent.
     */
    private fun callOther(other: UserProfile) {
        val activity = activity as? ChatActivity ?: return
        voipViewModel.initSignalClient(activity)
        voipViewModel.startVoiceCallRequest(activity, other)
    }

    private fun onItemEvent(event: String?, param1: Any?, param2: Any?) {
        Xlog.d("ConversationMessageFragment", "onItemEvent():event = [$event]")
        when (event) {
            // joinParty is told whether a voice call is running.
            ChatMessageAdapter.VIEW_EVENT_joinAudioRoom -> (param1 as? PartyRoom)?.let { room ->
                val chatActivity = activity as? ChatActivity ?: return
                partyViewModel.joinParty(chatActivity, room, isVoipActive = voipViewModel.isVoipCalling())
            }
            // Gift events carry the message as param2, which is sent back as a gift-opened message
            // for the current conversation.
            ChatMessageAdapter.VIEW_EVENT_giftMessage -> (param2 as? ChatMessage)?.let {
                viewModel.curConversation?.let { conversation -> viewModel.sendGiftOpenedMessage(conversation, it) }
            }
            ChatMessageAdapter.VIEW_EVENT_enableVoiceCall -> viewModel.curConversation?.other?.let {
                Tracker.logEvent("chatVoiceCall_invitationMsgEnableClick")
                enableVoiceCall(it)
            }
            ChatMessageAdapter.VIEW_EVENT_deleteChat -> viewModel.curConversation?.let { deleteConversation(it) }
        }
    }
}
