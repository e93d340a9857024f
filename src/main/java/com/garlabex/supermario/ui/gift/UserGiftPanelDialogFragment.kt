/*
 * Sends a gift or an avatar frame from a profile or chat to a single user, adding to the party
 * gift panel it extends. The fragment should be built through newInstance, which sets the
 * recipient, the profile, the origin and the opening page. The dialog dismisses itself if no
 * profile was set. Sending goes through onSendClick, which may first ask the user to confirm
 * through a gem message dialog. Each remote send is observed once: on success gems are deducted, a
 * chat message is posted and a success screen is shown; on failure a pay wall or toast appears.
 */
package com.garlabex.supermario.ui.gift

import android.os.Bundle
import android.view.View
import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.util.Tracker
import com.garlabex.flash.ui.GemMessageDialog
import com.garlabex.mario.frame.SendUserGiftSuccessFragment
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift
import kotlin.jvm.JvmStatic

class UserGiftPanelDialogFragment : PartyGiftPanelDialogFragment() {

    var targetUser: UserProfile? = null
    /**
     * An origin of 1 makes the pay-wall source "profileGift" and any other value gives "chatGift".
     * The same value is also passed on every remote send.
     */
    var origin: Int = 1
    override fun getGemPayWallFrom() = if (origin == 1) "profileGift" else "chatGift"

    companion object {
        @JvmStatic
        fun newInstance(
            userProfile: UserProfile,
            origin: Int,
            giftType: Int
        ): UserGiftPanelDialogFragment {
            val fragment = UserGiftPanelDialogFragment()
            // targetRecipient is the recipient used by sendGiftRemote. targetUser keeps the full
            // profile for the limit check, the chat message and the success screen.
            fragment.targetRecipient = PartyUser.fromUserProfile(userProfile)
            fragment.targetUser = userProfile
            fragment.origin = origin
            // Gift type 1 (avatar frame) opens on the frame page
            if (giftType == 1) {
                fragment.setCurrentPageIndex(1)
            }
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Guards the targetUser!! uses below, for example on an instance whose fields were not set
        // through newInstance.
        if (targetUser == null) {
            dismiss()
        }
    }

    override fun preInitGiftAdapter() {
        // First page: paid regular gifts (type 0); second page: avatar frames (type 1)
        giftVpAdapter = (
            GiftVpAdapter(
                ArrayList(partyViewModel.localGifts.filter { it.giftType == 0 && !it.free }),
                ArrayList(partyViewModel.localGifts.filter { it.giftType == 1 }),
                initSelectedGift = selectedGiftLive
            )
        )
    }

    override fun onSendClick() {
        // When the limit is hit, the base send runs only from the dialog's action button. Closing
        // the dialog any other way sends nothing.
        if (isProfileMessageLimit(targetUser!!.id!!)) {
            val dialog = GemMessageDialog.newInstance()
            dialog.onActionClickListener = View.OnClickListener {
                super.onSendClick()
            }
            dialog.show(parentFragmentManager, null)
        } else {
            super.onSendClick()
        }
    }

    override fun getGiftCost(): Int {
        val cost = super.getGiftCost()
        val additionCost =
            if (isProfileMessageLimit(targetUser!!.id!!)) (RemoteConfig.profileMessagePrice) else 0
        return cost + additionCost
    }

    override fun sendGiftRemote(gift: Gift, recipients: List<PartyUser>) {
        showLoading()
        chatViewModel.sendGiftFromUser(
            gift,
            targetRecipient!!,
            origin
        )
            .observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess) {
                    val gift = it.data!!.sendGiftDetails[0].gift
                    // The cost is recomputed here through getGiftCost, so the limit state at this
                    // moment decides whether the message price is deducted too.
                    chatViewModel.updateUserDeltaGems(-getGiftCost())
                    // Sending to oneself posts no chat message.
                    if (targetUser!!.id != CommonModule.userId) {
                        chatViewModel.sendGiftMessage(viewLifecycleOwner, targetUser!!, gift)
                    }
                    it.data?.levelUp?.let { levelUp ->
                        levelUp(levelUp)
                    }
                    addFragment(
                        R.id.container,
                        SendUserGiftSuccessFragment(gift, targetUser, it.data?.levelUp),
                        animationStyle = ANIMATION_NULL
                    )
                    dismiss()
                } else {
                    // A gem shortage opens the pay wall instead of showing the server message.
                    if (it.errorBody?.error == "GemsNotEnough") {
                        showGiftPayWall()
                    } else {
                        showToast(it.message)
                    }
                }
            }
    }

    /**
     * Unlike sendGiftRemote, this sends to the recipient passed in, not to targetRecipient.
     */
    override fun sendFrameRemote(gift: Gift, recipient: PartyUser) {
        showLoading()
        chatViewModel.sendGiftFromUser(
            gift,
            recipient,
            origin
        )
            .observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess) {
                    chatViewModel.updateUserDeltaGems(-getGiftCost())
                    // Reloads the recipient's profile from the server after the frame is applied.
                    chatViewModel.getUserProfileRemote(recipient.userId, false)
                    if (recipient.userId != CommonModule.userId) {
                        chatViewModel.sendFrameMessage(viewLifecycleOwner, recipient.toUserProfile(), gift)
                    }
                    it.data?.levelUp?.let { levelUp ->
                        levelUp(levelUp)
                    }
                    addFragment(
                        R.id.container,
                        SendUserGiftSuccessFragment(gift, targetUser, it.data?.levelUp),
                        animationStyle = ANIMATION_NULL
                    )
                    dismiss()
                } else {
                    if (it.errorBody?.error == "GemsNotEnough") {
                        showGiftPayWall()
                    } else if (it.errorBody?.error == "AvatarFramePriceLowerThanCurrent") {
                        showToast(getString(R.string.The_frame_must_be_higher_value_than_the_one_the_recipient_is_currently_wearing))
                        refreshUserFrame(recipient)
                    } else {
                        if (it.errorBody?.error == "RecipientNotEnableAvatarFrame") {
                            // This case is only logged and then shows the same toast as any other
                            // error.
                            Tracker.logEvent("RecipientNotEnableAvatarFrame", "recipientId", recipient.userId)
                        }
                        showToast(it.message)
                    }
                }
            }
    }
}
