/*
 * Adapts the parent gift panel so it sends only avatar frames. It hides the tab bar, retitles the
 * panel, fills the pager with local gifts whose giftType is 1, and then sets up the recipient. On
 * send, partyRoomSource picks one of two paths: an audio-room request through partyViewModel, or a
 * user-to-user gift through chatViewModel that also updates local gems and posts a chat message.
 * Build it through newInstance so targetRecipient and partyRoomSource are set before the view is
 * created.
 */
package com.garlabex.supermario.ui.gift

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.util.Tracker
import com.garlabex.mario.frame.SendUserFrameSuccessFragment
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift

class PartyFramePanelDialogFragment: PartyGiftPanelDialogFragment() {

    /**
     * A null value chooses the user-to-user branch in sendFrameRemote, and any non-null room
     * chooses the audio-room branch. Only newInstance assigns it.
     */
    var partyRoomSource: PartyRoom? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hide the tab bar
        requireView().findViewById<LinearLayout>(R.id.layout_tab_bar).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tv_send_title).let {
            it.text = "Send frame to"
        }
    }

    /**
     * Reads the selection from the same selectedGiftLive that is handed to the adapter as
     * initSelectedGift, so the adapter and the send action share one source of truth.
     */
    override fun getSelectedGift(): Gift? = selectedGiftLive.value

    override fun initGiftAdapter() {
        // Only entries with giftType 1 are kept, copied into a fresh ArrayList. If no local gift
        // matches, the pager is built empty.
        val localFrameGifts = partyViewModel.localGifts.filter { it.giftType == 1 }
        giftVpAdapter = GiftVpAdapter(
            giftList = ArrayList(localFrameGifts),
            initSelectedGift = selectedGiftLive
        )
        requireView().findViewById<ViewPager2>(R.id.viewpager2).apply {
            adapter = giftVpAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }

        // Runs after the adapter is attached to the ViewPager2.
        initSelectedRecipient()
    }

    override fun sendFrameRemote(gift: Gift, recipient: PartyUser) {
        if (partyRoomSource != null) {
            // sent from an audio room
            showLoading()
            // Observing with viewLifecycleOwner drops the callback once the view is destroyed.
            // hideLoading runs before either outcome is handled.
            partyViewModel.sendFrameFromAudioRoom(gift, recipient).observe(viewLifecycleOwner, Observer {
                hideLoading()
                if (it.isSuccess) {
                    // success: refresh the recipient's profile
                    chatViewModel.getUserProfileRemote(recipient.userId)
                    addFragment(
                        R.id.container, SendUserFrameSuccessFragment().apply {
                            this.gift = gift
                            this.recipient = recipient
                        }, animationStyle = ANIMATION_NULL
                    )
                    // Unlike the other branch, this path does not change gems, post a chat message
                    // or dismiss. It hands the result to the parent's success handler instead.
                    super.onFrameSendSuccess(gift, recipient, it)
                } else {
                    super.onFrameSendFail(gift, recipient, it)
                }
            })
        } else {
            showLoading()
            // The 1 passed here is the same value the frame filter in initGiftAdapter uses.
            chatViewModel.sendGiftFromUser(gift, recipient, 1).observe(viewLifecycleOwner, Observer {
                hideLoading()
                if (it.isSuccess) {
                    // success: update local user data

                    val gemPrice = gift.gemPrice.toInt()
                    if (!gift.free) chatViewModel.updateUserDeltaGems(-gemPrice)
                    chatViewModel.getUserProfileRemote(recipient.userId)
                    // only send the system message to other user.
                    if (recipient.userId != CommonModule.userId) {
                        chatViewModel.sendFrameMessage(viewLifecycleOwner, recipient.toUserProfile(), gift)
                    }
                    addFragment(
                        R.id.container, SendUserFrameSuccessFragment().apply {
                            this.gift = gift
                            this.recipient = recipient
                        }, animationStyle = ANIMATION_NULL
                    )
                    // Dismissal happens only on success. Every error case leaves the panel open so
                    // the user can retry or pick another frame.
                    dismiss()
                } else {
                    // Error codes are compared as exact strings. A null errorBody, or any unknown
                    // code, falls through to the generic toast.
                    when {
                        it.errorBody?.error == "GemsNotEnough" -> {
                            showGiftPayWall()
                        }
                        it.errorBody?.error == "AvatarFramePriceLowerThanCurrent" -> {
                            showToast("The frame must be higher value than the one the recipient is currently wearing.")
                            refreshUserFrame(recipient)
                        }
                        it.errorBody?.error == "RecipientNotEnableAvatarFrame" -> {
                            Tracker.logEvent("RecipientNotEnableAvatarFrame", "recipientId", recipient.userId)
                            showToast(message = it.message)
                        }
                        else -> {
                            showToast(message = it.message)
                        }
                    }
                }
            })
        }
    }

    override fun initPartyLiveObserver() {
        // ignore all changes from audio room
    }

    companion object {
        @JvmStatic
        fun newInstance(recipient: UserProfile, partyRoomSource: PartyRoom?): PartyFramePanelDialogFragment {
            val fragment = PartyFramePanelDialogFragment()
            // The UserProfile is converted to a PartyUser here.
            fragment.targetRecipient = PartyUser.fromUserProfile(recipient)
            fragment.partyRoomSource = partyRoomSource
            return fragment
        }
    }
}
