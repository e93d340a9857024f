/*
 * Analytics event names, grouped by a prefix before the first underscore, such as event, room,
 * school or share. The suppression lets entries keep the mixed case of the names sent.
 */
package com.garlabex.common.util

/** Tracker event names; the entry name is the event sent. */
@Suppress("EnumEntryName")
enum class EventName {
    /**
     * Entries are sorted by name. Inserting a new one shifts the ordinal of every entry after it.
     */
    event_calendarClick,
    event_clickOpen,
    event_fromSchoolInvite,
    event_invitePopupJoinFail,
    event_invitePopupView,
    event_joinEvent,
    event_mutualFollowInvite,
    event_recentChatInvite,
    event_reminderClick,
    event_seeAllClick,
    event_viewInvite_invitationLinkPopup,
    gift_firstPurchasePopupView,
    room_InvitePopupJoinFail,
    room_LuckyDrawLevelSwitch,
    room_LuckyDrawOnce,
    room_LuckyDrawRuleClick,
    room_LuckyDrawTenTimes,
    room_luckyDrawEntryClick,
    school_confirmAcceptSchool,
    school_editSchoolClick,
    school_inviteContactClick,
    school_inviteSchoolMate,
    school_joinSchoolResult,
    school_locationReject,
    school_schoolRoomTabClick,
    school_searchClick,
    school_sendReminder,
    school_startBtnClick,
    share_event,
    share_inactiveSchool,
    share_room,
    share_schoolRoom,
    sub_offerpopup_showed
}
