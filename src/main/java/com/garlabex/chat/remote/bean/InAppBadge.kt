/*
 * Bundles several integer badge and reminder counters into one mutable data class. Every field
 * defaults to zero, so it can be built with no arguments, or with only the counts that are needed.
 */
package com.garlabex.chat.remote.bean

data class InAppBadge(
    var questionAnswerCount: Int = 0,
    var quizReminder: Int = 0,
    var specialQuestionReminder: Int = 0,
    var feedCount: Int = 0,
    var followingNotificationCount: Int = 0,
    var followFeedBadgeCount: Int = 0,
    var profileViewCount: Int = 0,
    var audioRoomFollowTabBadgeCount: Int = 0,
    var audioRoomSchoolTabBadgeCount: Int = 0,
    var schoolActivateBadgeCount: Int = 0,
    var wvmpBadgeCount: Int = 0,
    var inviteFriendReminder: Int = 0,
    var inviteFriendBadgeCount: Int = 0,
    var scheduledRoomBadgeCount: Int = 0,
)
