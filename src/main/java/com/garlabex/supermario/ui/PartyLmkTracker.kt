/*
 * Sends app analytics events through CommonRepository, but only for event names in a fixed
 * allow-list; any other name is dropped silently. Each accepted call builds one TrackerRequest and
 * attaches the room id and an optional key/value pair. It sends the request and, on request, also
 * logs the event to Tracker with just the room id.
 */
package com.garlabex.supermario.ui

import android.os.Bundle

import com.garlabex.common.remote.Param
import com.garlabex.common.remote.TrackerRequest
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

object PartyLmkTracker {

    /**
     * Matching is exact and case-sensitive, so for example "room_searchclick" is ignored.
     */
    private val lmkTrackerEvents = arrayOf(
        "room_recentChatInvite",
        "room_mutualFollowInvite",
        "room_joinRoom_chatInvite",
        "room_linkShareClick",
        "room_snapInvite",
        "room_shareWebsiteView",
        "room_shareWebsiteJoinClick",
        "room_inviteMiniBlockView",
        "room_invitePopupView",
        "room_joinRoom_invitationLinkPopup",
        "room_clickJoin_invitationLinkPopup",
        "room_joinRoom_pushNotificationAlert",
        "room_clickJoin_pushNotificationAlert",
        "room_joinRoom_feedNotificationAlert",
        "room_clickJoin_feedNotificationAlert",
        "room_clickJoin_SearchPage",
        "room_joinRoom_SearchPage",
        "room_followNonCreator_roomProfile",
        "room_followNonCreator_roomEndPopup",
        "room_followCreator_roomProfile",
        "room_followCreator_roomEndPopup",
        "room_followCreator_followReminder",
        "room_followCreator_inviteRoomEndPopup",
        "room_clickRoom_discoveryPage",
        "room_joinRoom_discoveryPage",
        "room_clickRoom_followTab",
        "room_joinRoom_followTab",
        "room_randomJoinClick",
        "room_randomJoin",
        "room_copyLinkClick",
        "room_clickJoin_chatInvite",
        "room_searchClick",
        "room_sharePopupView",
        "room_clickJoin_event",
        "room_joinRoom_event"
    )

    fun trackEventActivities(
        event: String,
        roomId: String? = null,
        key: String? = null,
        value: Any? = null,
        needTrackFirebase: Boolean = false
    ) {
        if (lmkTrackerEvents.contains(event)) {
            Xlog.d("trackEventActivities():event = [$event], roomId = [$roomId], key = [$key], value = [$value], needTrackFirebase = [$needTrackFirebase]")
            val appTracker = TrackerRequest()
            appTracker.event = event
            appTracker.screenClass = appTracker.screenClass
            // With a roomId, the data goes to extraParams: roomId always, plus the key/value only
            // when value is a String, so key "count" with value 3 is dropped. Without a roomId,
            // any non-null value goes to params as a single Param, for example ("count", 3).
            if (roomId != null) {
                val params = HashMap<String, Any>()
                params["roomId"] = roomId
                if (key != null && value is String) {
                    params[key] = value
                }
                appTracker.extraParams = params
            } else if (key != null && value != null) {
                appTracker.params = arrayListOf(
                    Param(key, value)
                )
            }
            CommonRepository.trackAppEvent(appTracker)
            if (needTrackFirebase) {
                // This bundle carries only roomID, which is null when no room was given, and
                // leaves out the key/value pair.
                Tracker.logEvent(event, Bundle().apply {
                    putString("roomID", roomId)
                })
            }
        }
    }
}
