/*
 * After a gift, checks the follow status of the gift receiver held in a shared Ref holder. If the
 * status is not following, it adds a local "userStatus" message from that receiver asking the user
 * to follow them.
 */
package com.garlabex.supermario.manager

import com.garlabex.chat.R
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.common.CommonModule
import com.garlabex.common.remote.BaseCallback
import com.garlabex.feed.remote.FollowStatusResponse
import com.garlabex.supermario.model.PartyUser
import kotlin.jvm.internal.Ref

class GiftSenderFollowCallback(private val receiver: Ref.ObjectRef<PartyUser>) : BaseCallback<FollowStatusResponse>() {
    override fun onSuccess(data: FollowStatusResponse?) {
        super.onSuccess(data)
        // A null reply or status counts as 0 and so produces the prompt.
        if (!LMKFollowCompact.isFollowing(data?.getFollowStatus() ?: 0)) {
            val message = PartyManager.newMessageInstance()
            message.run {
                // receiver.element is read when the reply arrives, so it uses whatever user the
                // holder contains at that moment.
                senderId = receiver.element.uid
                sender = receiver.element
                event = "userStatus"
                content = CommonModule.app!!.getString(R.string.Follow_s_to_stay_in_touch, receiver.element.firstName)
                extra = "giftSenderFollow"
            }
            PartyManager.addMessageToPartyData(message)
        }
    }
}
