/*
 * Handles the follow-status reply for a party message's sender by setting the sender's followed
 * flag, then adds the message to party data. The message is added whether the request succeeds or
 * fails.
 */
package com.garlabex.supermario.manager

import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.feed.remote.FollowStatusResponse
import com.garlabex.supermario.model.PartyMessage

class FollowBackMessageCallback(
    private val message: PartyMessage
) : BaseCallback<FollowStatusResponse>() {

    override fun onSuccess(data: FollowStatusResponse?) {
        super.onSuccess(data)
        // A null reply or status becomes 0 before isFollowing decides the flag; a message without
        // a sender skips the flag but is still added.
        message.sender?.followed = LMKFollowCompact.isFollowing(data?.getFollowStatus() ?: 0)
        PartyManager.addMessageToPartyData(message)
    }

    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
        super.onFailed(code, errorBody)
        // On failure the message is still shown, only without its follow flag updated.
        PartyManager.addMessageToPartyData(message)
    }
}
