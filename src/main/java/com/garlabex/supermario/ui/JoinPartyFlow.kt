/*
 * Runs the entry into a party room. It stores where the join came from and logs a click event
 * chosen from that source. It then gates the real join behind a rules check. If the check for
 * today is already consumed, the join passes straight through; otherwise AudioRoomRulesDialog
 * shows and its callback decides. Once accepted, the activity-scoped MarioViewModel and
 * VoipViewModel report whether an instant voice call or a VoIP call is active, and
 * PartyViewModel.joinParty runs at once or after delayTime. With a null activity, only the
 * tracking runs.
 */
package com.garlabex.supermario.ui

import com.garlabex.chat.ChatActivity
import com.garlabex.chat.util.SPUtil
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.moderation.AudioRoomRulesDialog
import com.garlabex.mario.MarioViewModel
import com.garlabex.chat.ui.voip.VoipViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 加入秀场
 */
object JoinPartyFlow {

  fun joinParty(
    activity: ChatActivity?,
    room: PartyRoom,
    from: String,
    impressionId: String? = null,
    callback: ((MyResponse<Unit>) -> Unit)? = null,
    source: Int? = null,
    delayTime: Long = 0L,
  ) {
    Xlog.d(
      "joinParty():activity = [$activity], room = [$room], from = [$from], impressionId = [$impressionId], callback = [$callback], source = [$source]"
    )
    // Must come before trackJoinPartyClick, which picks its event name from room.joinFrom.
    room.joinFrom = from
    trackJoinPartyClick(room)
    activity?.checkAudioRoomRules {
      // On false nothing more happens, so the caller's callback is never invoked.
      if (it) {
        val partyViewModel = ViewModelProvider(activity).get(PartyViewModel::class.java)
        val voiceCallViewModel = ViewModelProvider(activity).get(MarioViewModel::class.java)
        val voipViewModel = ViewModelProvider(activity).get(VoipViewModel::class.java)
        val join = {
          partyViewModel.joinParty(
            activity,
            room,
            voiceCallViewModel.isInstantVoiceCalling(),
            voipViewModel.isVoipCalling(),
            impressionId = impressionId,
            callback = callback,
            source = source,
          )
        }
        // A delay (the random join's) lets the caller's own animation finish first.
        if (delayTime > 0) activity.handler.postDelayed({ join() }, delayTime) else join()
      }
    }
  }

  private fun trackJoinPartyClick(room: PartyRoom) {
    // Any source not listed falls back to the discovery event. For example, "abc" logs
    // "room_clickRoom_discoveryPage".
    val eventName = when (room.joinFrom) {
      JOIN_FROM_DISCOVERY -> "room_clickRoom_discoveryPage"
      JOIN_FROM_SEARCH -> "room_clickJoin_SearchPage"
      JOIN_FROM_FOLLOW -> "room_clickRoom_followTab"
      JOIN_FROM_RANDOM -> "room_randomJoinClick"
      JOIN_FROM_INVITE -> "room_clickJoin_invitationLinkPopup"
      JOIN_FROM_PUSH_NOTIFICATION -> "room_clickJoin_pushNotificationAlert"
      JOIN_FROM_FEED_NOTIFICATION -> "room_clickJoin_feedNotificationAlert"
      JOIN_FROM_RECOMMEND_USER -> "room_clickJoin_recommendation"
      JOIN_FROM_LEADERBOARD -> "room_clickJoin_leaderboard"
      JOIN_FROM_CHAT_INVITE -> "room_clickJoin_chatInvite"
      JOIN_FROM_EVENT -> "room_clickJoin_event"
      else -> "room_clickRoom_discoveryPage"
    }
    PartyManager.track(
      eventName,
      "source",
      room.inviteSource,
      room.id
    )
  }

  private fun ChatActivity.checkAudioRoomRules(callback: (Boolean) -> Unit) {
    // When the stored check for this key reports today as consumed, the dialog is skipped and the
    // join goes ahead at once.
    if (SPUtil.isTodayConsumed(this, "checkAudioRoomRules")) {
      callback(true)
    } else {
      AudioRoomRulesDialog().also {
        it.callback = callback
      }.show(supportFragmentManager, null)
    }
  }
}
