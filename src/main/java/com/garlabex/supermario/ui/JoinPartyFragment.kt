/*
 * Joins an audio party room through a transparent fragment with no visible content of its own. The
 * static joinParty entry stamps the room's joinFrom, records a click event, then passes through
 * the daily rules check before adding the fragment with room, impression id, source and callback.
 * Once attached, the fragment calls checkAudioRoomPermission. It pops itself on denial, and on
 * grant pops itself and hands the join to partyViewModel.
 */
package com.garlabex.supermario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.util.SPUtil
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.moderation.AudioRoomRulesDialog

class JoinPartyFragment : BasePartyFragment() {

    /**
     * A null room makes onActivityCreated pop the fragment without joining.
     */
    var room: PartyRoom? = null
    var impressionId: String? = null
    var source: Int? = null
    /**
     * Passed unchanged to partyViewModel.joinParty; this fragment never invokes it itself.
     */
    var callback: ((MyResponse<Unit>) -> Unit)? = null

    companion object {
        fun joinParty(
            activity: ChatActivity?,
            room: PartyRoom,
            from: String,
            impressionId: String? = null,
            callback: ((MyResponse<Unit>) -> Unit)? = null,
            source: Int
        ) {
            // Set before tracking because trackJoinPartyClick picks the event name from joinFrom.
            room.joinFrom = from
            trackJoinPartyClick(room)

            // With a null activity the click is still tracked, but no rules check or join follows.
            activity?.let { chatActivity ->
                chatActivity.checkAudioRoomRules { consumed ->
                    if (consumed) {
                        chatActivity.addFragmentWithOutAnimation(R.id.container, JoinPartyFragment().apply {
                            this.room = room
                            this.impressionId = impressionId
                            this.source = source
                            this.callback = callback
                        }, true)
                    }
                }
            }
        }

        /**
         * Maps the entry point to an event name, so JOIN_FROM_SEARCH sends
         * room_clickJoin_SearchPage and any unmatched joinFrom falls back to room_clickRoom. The
         * event is sent with the key "source", the room's inviteSource and its id.
         */
        private fun trackJoinPartyClick(room: PartyRoom) {
            PartyManager.track(
                when (room.joinFrom) {
                    JOIN_FROM_RANDOM -> "room_randomJoinClick"
                    JOIN_FROM_SEARCH -> "room_clickJoin_SearchPage"
                    JOIN_FROM_FEED_NOTIFICATION -> "room_clickJoin_feedNotificationAlert"
                    JOIN_FROM_PUSH_NOTIFICATION -> "room_clickJoin_pushNotificationAlert"
                    JOIN_FROM_FOLLOW -> "room_clickRoom_followTab"
                    JOIN_FROM_INVITE -> "room_clickJoin_invitationLinkPopup"
                    JOIN_FROM_LEADERBOARD -> "room_clickJoin_leaderboard"
                    JOIN_FROM_CHAT_INVITE -> "room_clickJoin_chatInvite"
                    JOIN_FROM_DISCOVERY -> "room_clickRoom_discoveryPage"
                    else -> "room_clickRoom"
                },
                "source",
                room.inviteSource,
                room.id
            )
        }

        // Shows the audio room rules once a day before joining
        private fun ChatActivity.checkAudioRoomRules(callback: (Boolean) -> Unit) {
            // Already consumed today means the dialog is skipped and the join continues at once.
            if (SPUtil.isTodayConsumed(this, "checkAudioRoomRules")) {
                callback.invoke(true)
            } else {
                AudioRoomRulesDialog().apply {
                    // The dialog reports its outcome through the same callback.
                    this.callback = callback
                }.show(supportFragmentManager, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_transparent, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fields are not stored in arguments, so a restored instance has a null room and only
        // removes itself.
        if (room == null) {
            popBackStack()
        } else {
            checkAudioRoomPermission()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        // Denial ends the flow without joining and without invoking the callback from here.
        popBackStack()
    }

    override fun onAudioRoomPermissionGranted() {
        super.onAudioRoomPermissionGranted()
        Xlog.d("onAudioRoomPermissionGranted():")
        // The fragment leaves first. The join then runs in the view model, which also receives
        // whether an instant voice call or VoIP call is active.
        popBackStack()
        partyViewModel.joinParty(
            chatActivity!!,
            this.room!!,
            marioViewModel.isInstantVoiceCalling(),
            voipViewModel.isVoipCalling(),
            impressionId,
            callback,
            source
        )
    }
}
