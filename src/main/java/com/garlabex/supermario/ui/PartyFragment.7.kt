package com.garlabex.supermario.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.util.Xlog
import com.garlabex.common.widthPixels
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.ui.menu.PartyGradientBackground
import com.garlabex.supermario.ui.user.ReceiveInvitedManagerDialogFragment
import com.garlabex.supermario.ui.user.RequestOnMicDialogFragment
import com.garlabex.supermario.ui.widget.MentionAtEditText
import java.lang.ref.WeakReference
import kotlin.math.max

// Members declared elsewhere in this class that are used here:
//   private fun updateBoostInfoByCreator()
//   private fun refreshGiftBoard()
//   private fun refreshPartyBoostInfo()
//   private fun onNewMessageAdded(message: PartyMessage)
//   fun getPartySpeakerAdapter(): PartyBroadcasterAdapter
//   private fun onMessageEditKey(view: View, keyCode: Int, event: KeyEvent): Boolean
//   private fun showMessageEditBar(user: PartyUser? = null)
class PartyFragment : BasePartyFragment() {

    var partyRoomEventListener: PartyManager.PartyRoomEventListener? = null

    private lateinit var audienceAdapter: PartyAudienceAdapter
    private fun calculateAudienceLayout() {
        // This listener is never removed, so it runs on every layout pass of the seat list. The
        // view null check skips passes that come after the fragment's view is gone.
        requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).viewTreeObserver.addOnGlobalLayoutListener {
            if (null != view?.findViewById<RecyclerView>(R.id.rv_speaker_seats)) {
                val bottomY = requireView().findViewById<ConstraintLayout>(R.id.ry_send).y
                val recyclerViewY = bottomY - requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).y
                // The guest list may fill the gap between the bottom of the speaker seats and the
                // send bar, less 68dp and 12dp. It is clamped to 0 so a crowded layout never gives
                // a negative max height.
                val guestListHeight = recyclerViewY - requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).height - 68.dp - 12.dp
                val p = requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams as ConstraintLayout.LayoutParams
                p.matchConstraintMaxHeight = max(0, guestListHeight.toInt())
            }
        }
        // Repeats the seat-list calculation when the video card lays out, since its size changes
        // where the speaker seats and send bar end up.
        requireView().findViewById<CardView>(R.id.layout_youtube_view).viewTreeObserver.addOnGlobalLayoutListener {
            if (null != view?.findViewById<CardView>(R.id.layout_youtube_view)) {
                val bottomY = requireView().findViewById<ConstraintLayout>(R.id.ry_send).y
                val recyclerViewY = bottomY - requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).y
                val guestListHeight = recyclerViewY - requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).height - 68.dp - 12.dp
                val p = requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams as ConstraintLayout.LayoutParams
                p.matchConstraintMaxHeight = max(0, guestListHeight.toInt())
            }
        }
        val p = requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams as ConstraintLayout.LayoutParams
        // Right margin that centres a 56dp item in each quarter of the screen width, minus 16dp.
        // With widthPixels 1080 and 1dp = 3px: (1080/4 - 168)/2 - 48 = 3px. No lower bound is
        // applied, so a narrow screen gives a negative margin.
        val m = (widthPixels(requireView().findViewById<RecyclerView>(R.id.rv_guests).context) / 4 - 56.dp) / 2 - 16.dp
        p.setMarginEnd(m.toInt())
        requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams = p
    }
    private fun initMainData() {
        chatActivity?.hideAudioRoomFloatView()

        partyViewModel.partyData.meLive.observe(viewLifecycleOwner) {
            Xlog.d("partyViewModel.getPartyData().meLive:" + it + ",it.onMic:" + it?.isOnMicSeat)
            if (it != null) {
                if (it.isOnMicSeat) {
                    if (it.isMute) {
                        // 麦克风静音（麦克风按钮有白色背景）
                        requireView().findViewById<ImageView>(R.id.icon_mic).setImageResource(R.drawable.ic_room_mute)
                        requireView().findViewById<ImageView>(R.id.icon_mic).setBackgroundResource(R.drawable.shape_white_rounded)
                    } else {
                        // 麦克风已经打开（麦克风按钮为半透明）
                        requireView().findViewById<ImageView>(R.id.icon_mic).setImageResource(R.drawable.ic_room_mic_on)
                        requireView().findViewById<ImageView>(R.id.icon_mic).setBackgroundResource(R.drawable.shape_black_20_round)
                    }
                } else {
                    // 无法使用麦克风
                    requireView().findViewById<ImageView>(R.id.icon_mic).setImageResource(R.drawable.ic_room_mic_none)
                    requireView().findViewById<ImageView>(R.id.icon_mic).setBackgroundResource(R.drawable.shape_black_20_round)
                }
            }
        }

        // Each callback hands its work to handler instead of touching views or adapters inside the
        // callback itself.
        partyRoomEventListener = object : PartyManager.PartyRoomEventListener() {
            override fun onUserDisconnectedByServer() {
                handler.post { onUserDisconnected() }
            }

            override fun onMessageAdded(message: PartyMessage) {
                super.onMessageAdded(message)
                handler.post { onNewMessageAdded(message) }
            }

            override fun onAudioVolumeIndication(userId: String, volume: Int) {
                // Some speaker is speaking
                handler.post {
                    val seatIndex = partyViewModel.partyData.getUserSeatIndex(userId)
                    // A negative index means the speaking user holds no seat, so there is no row
                    // to redraw.
                    if (seatIndex < 0) return@post

                    // The payload true lets the adapter do a partial rebind of that seat instead
                    // of a full one.
                    getPartySpeakerAdapter().notifyItemChanged(seatIndex, true)
                }
            }
        }

        // Assigned just above, so it is not null here.
        partyViewModel.setPartyRoomEventListener(partyRoomEventListener!!)

        partyViewModel.partyData.partyAttributesLive.observe(viewLifecycleOwner) {
            // A full rebind happens only when the manager or creator id actually changes, not on
            // every attribute update.
            if (getPartySpeakerAdapter().managerId != it.managerId || getPartySpeakerAdapter().creatorId != it.creatorId) {
                getPartySpeakerAdapter().managerId = it.managerId
                getPartySpeakerAdapter().creatorId = it.creatorId
                getPartySpeakerAdapter().notifyDataSetChanged()
            }
            if (audienceAdapter.managerId != it.managerId) {
                audienceAdapter.managerId = it.managerId
                audienceAdapter.notifyDataSetChanged()
            }
            requireView().findViewById<AppCompatTextView>(R.id.tv_room_name).text = partyViewModel.roomName
            requireView().findViewById<TextView>(R.id.tv_room_id).text = it.hostId
            // Only type 1 shows the private label.
            requireView().findViewById<View>(R.id.tv_room_private).visibility = if (it.type == 1) View.VISIBLE else View.GONE

            val sString = it.background
            if (sString != null) {
                // A null or unparsable background string leaves the current background unchanged.
                PartyGradientBackground.fromString(sString)?.let {
                    partyViewModel.partyBackgroundLive.postValue(it)
                }
            }

        }
        refreshGiftBoard()

        if (partyViewModel.isCreator) {
            updateBoostInfoByCreator()
        } else {
            refreshPartyBoostInfo()
        }
    }

    private fun onUserDisconnected() {
        Xlog.d("onUserDisconnected():")
    }

    private fun dealWithActionMessage() {
        partyViewModel.partyData.actionMessageQueueLive.observe(viewLifecycleOwner) { queue ->
            Xlog.d("dealWithActionMessage():" + queue)
            if (queue.size > 0) {
                // Only the head of the queue is shown. The next message appears after this one is
                // removed and the queue is emitted again.
                val message = queue.peek()
                // Drops the handled message from the queue once its dialog is gone
                val dismissCallback: () -> Unit = {
                    partyViewModel.partyData.removeActionMessage(message.senderId.toString(), message.eventSubtype.orEmpty())
                }
                when (message.eventSubtype) {
                    "micRequest" -> {
                        val dialog = RequestOnMicDialogFragment.newInstance(message)
                        // Held weakly, so this reference alone does not keep a dismissed dialog
                        // alive.
                        partyViewModel.partyData.targetActionDialog = WeakReference(dialog)
                        dialog.dismissCallback = dismissCallback
                        dialog.show(parentFragmentManager, null)
                        // Returning here skips the removal at the end. The message leaves the
                        // queue only when the dialog's dismiss callback runs.
                        return@observe
                    }
                    "inviteOnMic" -> {
                        val dialog = PartyBaseDialog.newInstance(
                            null,
                            "The Room creator invited you to get on the mic to speak.",
                            getString(R.string.No),
                            getString(R.string.Yes)
                        )
                        dialog.setLeftBtnBlock { partyViewModel.rejectInviteOnMic(message) }
                        dialog.setRightBtnBlock { partyViewModel.agreeInviteOnMic(message) }
                        partyViewModel.partyData.targetActionDialog = WeakReference(dialog)
                        dialog.dismissCallback = dismissCallback
                        dialog.show(parentFragmentManager, null)
                        return@observe
                    }
                    "inviteManager" -> {
                        val dialog = ReceiveInvitedManagerDialogFragment()
                        dialog.dismissCallback = dismissCallback
                        partyViewModel.partyData.targetActionDialog = WeakReference(dialog)
                        dialog.show(parentFragmentManager, null)
                        return@observe
                    }
                    else -> {

                    }
                }
                // Subtypes with no dialog are dropped at once, so they cannot block the messages
                // queued behind them.
                dismissCallback()
            }
        }
        partyViewModel.partyData.oneTimeActionMessageListLive.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            val sender = partyViewModel.partyData.getUserByUid(it.senderId.toString())
            // Null when the sender is not found among the party's users, and that null is then
            // passed into the name-format strings.
            val userName = sender?.firstName
            when (it.eventSubtype) {
                "agreeMicRequest" -> {
                    // A null targetId also takes this branch, and the removal key then becomes the
                    // string "null".
                    if (it.targetId == null || it.targetId != partyViewModel.myUid) {
                        //auto join mic message to other audience, remove the message
                        partyViewModel.partyData.removeActionMessage(it.targetId.toString(), "micRequest")
                        //show you are allow to join seat
                        partyViewModel.oneTimeFlyActionMessageLive.postValue(it)
                    } else {
                        showToast(getString(R.string.You_are_on_mic_now))
                        // Resetting to 0 clears the time of the last mic request once it has been
                        // answered.
                        partyViewModel.partyData.lastOnMicRequestTime = 0
                    }
                }
                "agreeInviteOnMic" -> {
                    partyViewModel.receiveAcceptInviteMic(it.senderId)
                }
                "muteMic" -> {
                    showToast(getString(R.string.Your_have_been_muted_by_the_creator_or_manager))
                }
                "unmuteMic" -> {
                    showToast(getString(R.string.Your_have_been_unmuted_by_the_creator_or_manager))
                }
                "rejectInviteOnMic" -> {
                    showToast(getString(R.string.s_did_not_want_the_mic, userName))
                }
                "rejectInviteManager" -> {
                    showToast(getString(R.string.s_did_not_accept_to_be_a_manager, userName))
                }
                "removeManager" -> {
                    showToast(getString(R.string.You_are_removed_as_manager))
                }
                "agreeInviteManager" -> {
                    sender?.let { it1 -> partyViewModel.setUserToManager(it1) }
                }
                "rejectMicRequest" -> {
                    if (it.targetId == null || it.targetId != partyViewModel.myUid) {
                        partyViewModel.partyData.removeActionMessage(it.targetId.toString(), "micRequest")
                        partyViewModel.oneTimeFlyActionMessageLive.postValue(it)
                    } else {
                        showToast(getString(R.string.Your_request_for_mic_was_denied))
                        partyViewModel.partyData.lastOnMicRequestTime = 0
                    }
                }
            }
        }
    }


    //message edit text bar
    private fun initMessageEditText() {
        partyViewModel.remindUserAtLive.observe(viewLifecycleOwner) {
            Xlog.d("remindUserAtLive():" + it)
            // Posted so the edit bar opens after the current observer dispatch has finished.
            handler.post { showMessageEditBar(it) }
        }
        requireView().findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            showMessageEditBar()
        }

        requireView().findViewById<MentionAtEditText>(R.id.et_message).setOnKeyListener { v, keyCode, event ->
            onMessageEditKey(v, keyCode, event)
        }
    }

}
