/*
 * Enumerates profile source values: plain names first, then names with E-number prefixes.
 */
package com.garlabex.common.db.chat

enum class ProfileSource {
    feed, audioRoom, audioRoomChat, instantVoiceCall, instantChat, swipeChat, leaderBoard, passiveChat, other,
    E3_FollowFeed, E4_ForYouFeed, E5_AudioRoom, E6_ProfileFollow, E0_SeeAll
}
