/*
 * Collects string constants that name the place where a follow action started. Each name is
 * prefixed by its area: feed, room, profile, chat, voice call, recommendation, notification,
 * schoolmate or event.
 */
package com.garlabex.feed.remote

object FollowTrackEvent {

    const val feed_followUser_viewer = "feed_followUser_viewer"

    const val feed_followUser_onPostPage = "feed_followUser_onPostPage"

    const val room_followUser_giftSender= "room_followUser_giftSender"

    const val room_followUser_leaderboard = "leaderboard_followClick"

    const val room_followUser_followBack = "room_followUser_followBack"

    const val room_followUser_giftReceiver= "room_followUser_giftReceiver"

    /**
     * Room constants split follows of the room creator from follows of other users, each keyed by
     * the room surface that triggered them.
     */
    const val room_followCreator_followReminder = "room_followCreator_followReminder"

    const val room_followCreator_roomProfile = "room_followCreator_roomProfile"

    const val room_followCreator_inviteRoomEndPopup = "room_followCreator_inviteRoomEndPopup"

    const val room_followCreator_roomEndPopup = "room_followCreator_roomEndPopup"

    const val room_followNonCreator_roomProfile = "room_followNonCreator_roomProfile"

    const val room_followNonCreator_roomEndPopup = "room_followNonCreator_roomEndPopup"

    /**
     * These two separate a follow made from another user's follow list from one made from the
     * viewer's own list.
     */
    const val profile_followUser_otherFollowList = "profile_followUser_otherFollowList"
    const val profile_followUser_myFollowList = "profile_followUser_myFollowList"

    const val profile_followUser_onProfilePage = "profile_followUser_onProfilePage"

    /**
     * These separate a plain chat follow click from one made inside a chat tip.
     */
    const val chat_followClick = "chat_followClick"
    const val chat_followClick_inTip = "chat_followClick_inTip"

    /**
     * These three voice-call values separate a follow made during the call, from feedback and from
     * a profile.
     */
    const val voiceCall_follow_duringCall = "voiceCall_follow_duringCall"
    const val voiceCall_follow_feedback = "voiceCall_follow_feedback"

    const val voiceCall_follow_profile = "voiceCall_follow_profile"

    const val recommendation_followClick = "recommendation_followClick"

    const val notification_followUser_inApp = "notification_followUser_inApp"

    const val schoolmate_followClick = "schoolmate_followClick"

    const val event_creator_followClick = "event_creator_followClick"
}
