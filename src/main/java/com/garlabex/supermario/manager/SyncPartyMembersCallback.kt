/*
 * Reconciles local party state with the RTM channel's member list. It clears seats and the manager
 * role held by users who are gone and removes other members who have left. For each newly seen
 * user, it requests that user's attributes. All ids are compared as strings against the members'
 * user ids.
 */
package com.garlabex.supermario.manager

import com.garlabex.common.util.Xlog
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelMember

class SyncPartyMembersCallback : ResultCallback<List<RtmChannelMember>> {
    override fun onSuccess(rtmChannelMembers: List<RtmChannelMember>) {
        val members = rtmChannelMembers.map(RtmChannelMember::getUserId)
        // An empty list returns early, so an empty reply never clears seats or removes anyone.
        if (members.isEmpty()) {
            return
        }
        PartyManager.run {
            //清麦上人
            partyData.partyAttributes.seat.values.forEach { item ->
                if (!members.contains(item)) {
                    // Each seat value is treated as a user id; an id not present in the channel is
                    // logged and tracked, and its seat is cleared.
                    Xlog.d("syncChannelAndMembersPerMin remove broadcaster who not in room:$item")
                    track("room_creatorResetBroadcaster", "userId", item)
                    clearSeat(item)
                }
            }
            //清管理员
            partyData.partyAttributes.managerId?.let { managerId ->
                if (!members.contains(managerId)) {
                    Xlog.d("syncChannelAndMembersPerMin remove manager who not in room:${partyData.partyAttributes.managerId}")
                    track("room_creatorResetManager", "userId", managerId)
                    // cancelManager takes an Int, so the stored manager id must parse as an
                    // integer.
                    cancelManager(partyData.partyAttributes.managerId!!.toInt(), null)
                }
            }

            // ids is captured before onUserLeave runs, so the add loop compares against the
            // members known at the start of this sync.
            val ids = partyData.partyOtherMembers.map { it.uid.toString() }
            ids.forEach {
                if (!members.contains(it)) {//清人
                    Xlog.d("syncChannelAndMembersPerMin remove user:$it")
                    onUserLeave(it)
                }
            }

            members.forEach { userId ->
                if (!ids.contains(userId) && userId != partyData.myUid.toString()) {// 加人
                    // Users not yet known and not the local user are only looked up here; adding
                    // them is left to getUserAttributes.
                    Xlog.d("syncChannelAndMembersPerMin add user:$userId")
                    mRtmManager.getUserAttributes(userId)
                }
            }
        }
    }

    /**
     * A failed member query leaves local state unchanged.
     */
    override fun onFailure(errorInfo: ErrorInfo) {
    }
}
