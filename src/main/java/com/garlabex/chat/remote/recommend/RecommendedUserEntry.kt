/*
 * Recommendation entry points that pair an apiEntry for deselect bodies with an apiPath for
 * fetching. FollowFeedEmpty shares FollowFeed's values and differs only by identity.
 */
package com.garlabex.chat.remote.recommend

enum class RecommendedUserEntry(var apiEntry: String, var apiPath: String) {
    AfterMiniOnboardingContact("AfterMiniOnboardingContact", "contact"),
    AfterMiniOnboardingIntro("AfterMiniOnboardingIntro", "intro"),
    FollowFeedEmpty("FollowFeed", "follow-feed"),
    FollowFeed("FollowFeed", "follow-feed"),
    ForYouFeed("ForYouFeed", "for-you-feed"),
    AudioRoomFollowTab("AudioRoomFollowTab", "audio-room-follow"),
    MeProfileFollowing("MeProfileFollowing", "profile-follow"),
}
