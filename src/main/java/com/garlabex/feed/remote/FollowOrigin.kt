/*
 * Declares compile-time string constants, one per follow entry point, grouped by area prefix:
 * chat, room, voice call, feed, profile and notification. Each value matches its constant's name
 * except one, so callers can pass the value as a plain string tag.
 */
package com.garlabex.feed.remote

object FollowOrigin {
    const val chat_followClick = "chat_followClick"
    const val chat_followClick_inTip = "chat_followClick_inTip"
    const val room_followCreator_followReminder = "room_followCreator_followReminder"
    const val room_followCreator_roomProfile = "room_followCreator_roomProfile"
    const val room_followCreator_roomEndPopup = "room_followCreator_roomEndPopup"
    const val room_followCreator_inviteRoomEndPopup = "room_followCreator_inviteRoomEndPopup"
    const val room_followNonCreator_roomProfile = "room_followNonCreator_roomProfile"
    const val room_followNonCreator_roomEndPopup = "room_followNonCreator_roomEndPopup"
    const val room_followUser_followBack = "room_followUser_followBack"
    /**
     * Unlike the others, this value does not match the constant's name, so anything matching on
     * sent data must look for the string shown here.
     */
    const val room_followUser_leaderboard = "leaderboard_followClick"
    const val room_followUser_giftSender = "room_followUser_giftSender"
    const val room_followUser_giftReceiver = "room_followUser_giftReceiver"
    const val voiceCall_follow_duringCall = "voiceCall_follow_duringCall"
    const val voiceCall_follow_feedback = "voiceCall_follow_feedback"
    const val voiceCall_follow_profile = "voiceCall_follow_profile"
    const val feed_followUser_onPostPage = "feed_followUser_onPostPage"
    const val feed_followUser_viewer = "feed_followUser_viewer"
    const val profile_followUser_onProfilePage = "profile_followUser_onProfilePage"
    const val profile_followUser_myFollowList = "profile_followUser_myFollowList"
    const val profile_followUser_otherFollowList = "profile_followUser_otherFollowList"
    const val notification_followUser_inApp = "notification_followUser_inApp"
}
