/*
 * Reacts to the party manager's channel-join event. On success it posts work to the activity's
 * handler that marks the room active and connected, hides loading, reports success and enters the
 * party. One second later, if the local user is not the room's creator, it sends a
 * "userStatus"/"joinRoom" message announcing them. On failure it reports a failed MyResponse,
 * hides loading and shows the default error toast.
 */
package com.garlabex.supermario.ui

import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager

class JoinAgoraChannelListener(
    private val activity: ChatActivity,
    private val callback: ((MyResponse<Unit>) -> Unit)?,
    private val viewModel: PartyViewModel,
    private val isCreate: Boolean
) : PartyManager.PartyRoomEventListener() {

    override fun onChannelJoined(success: Boolean) {
        // Calls the base listener first, so its handling runs before this one.
        super.onChannelJoined(success)
        Xlog.d("PartyManager onChannelJoined():success = [$success]")
        if (success) {
            activity.handler.post {
                PartyManager.roomActiveLive.value = true
                PartyManager.roomConnectedLive.value = true
                activity.hideLoading()
                callback?.invoke(MyResponse(true))
                viewModel.gotoParty(activity, isCreate)
            }
            // This runs 1000 ms later, and partyData is read only then, not at join time.
            activity.handler.postDelayed({
                // The creator sends no join notice; only a user who is not the creator announces
                // themselves.
                if (!PartyManager.partyData.isCreator()) {
                    val message = PartyManager.newMessageInstance()
                    message.sender = PartyManager.partyData.me
                    message.senderId = PartyManager.partyData.myUid
                    message.event = "userStatus"
                    message.eventSubtype = "joinRoom"
                    message.content = CommonModule.app!!.getString(
                        R.string.s_joined_the_Room,
                        PartyManager.partyData.me?.firstName
                    )
                    PartyManager.sendMessageToParty(message)
                }
            }, 1000L)
        } else {
            activity.handler.post {
                callback?.invoke(MyResponse(false, errorBody = ErrorBody()))
                activity.hideLoading()
                activity.showToast(BaseCallback.getDEFAULT_ERROR_MESSAGE())
            }
        }
    }
}
