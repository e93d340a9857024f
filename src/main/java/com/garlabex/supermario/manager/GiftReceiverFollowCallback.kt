/*
 * After a gift, checks the follow status stored under senderId in the reply's users map. If that
 * status is not following, it adds a local "userStatus" message that asks the user to follow the
 * original message's sender. Nothing is added when the status shows following.
 */
package com.garlabex.supermario.manager

import com.garlabex.chat.R
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.common.CommonModule
import com.garlabex.common.remote.BaseCallback
import com.garlabex.feed.remote.FollowStatusResponse
import com.garlabex.supermario.model.PartyMessage

class GiftReceiverFollowCallback(
    private val message: PartyMessage,
    private val senderId: String
) : BaseCallback<FollowStatusResponse>() {
    override fun onSuccess(data: FollowStatusResponse?) {
        super.onSuccess(data)
        // Throws if the message has no sender, so this callback assumes a message that already has
        // a sender.
        val sender = message.sender!!
        // A null reply, a null map or no entry for senderId counts as 0.
        if (!LMKFollowCompact.isFollowing(data?.users?.get(senderId) ?: 0)) {
            val followMessage = PartyManager.newMessageInstance()
            followMessage.run {
                // Inside run, senderId is the new message's property, while sender on the right is
                // the captured local val, which shadows the receiver's member.
                senderId = sender.uid
                sender.also {
                    // The explicit this is needed here because the bare name sender would refer to
                    // the local val.
                    this.sender = it
                }
                event = "userStatus"
                content = CommonModule.app!!.getString(R.string.Follow_s_to_stay_in_touch, sender.firstName)
                extra = "giftReceiverFollow"
            }
            PartyManager.addMessageToPartyData(followMessage)
        }
    }
}
