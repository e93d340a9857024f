/*
 * Carries optional integer badge counts, one per feature; every field defaults to null, so a
 * caller can set only the counts it has.
 */
package com.garlabex.chat.remote.bean

/**
 * As a data class it derives equals, hashCode and copy from these properties;
 * instantMatchTabBadgeCount is deprecated, so Kotlin code using it gets a warning.
 */
data class SyncBadgeRequest(
    var questionAnswer: Int? = null,
    var profileView: Int? = null,
    var followFeedBadgeCount: Int? = null,
    var followingNotification: Int? = null,
    /**
     * 无用字段
     */
    @Deprecated("useless")
    var instantMatchTabBadgeCount: Int? = null,
    var audioRoomFollowTabBadgeCount: Int? = null,
    var audioRoomSchoolTabBadgeCount: Int? = null,
    /** 学校 面板 红点提示
     */
    var schoolActivateBadgeCount: Int? = null,
    var inviteFriendReminder: Int? = null,
    var specialQuestionReminder: Int? = null,
    //WvmpBadgeCount 谁看了我
    var wvmpBadgeCount: Int? = null,
    //InviteFriendBadgeCount  邀好友邀请奖励
    var inviteFriendBadgeCount: Int? = null,
    //scheduledRoomBadgeCount 演讲活动 红点提示
    var scheduledRoomBadgeCount: Int? = null

)
