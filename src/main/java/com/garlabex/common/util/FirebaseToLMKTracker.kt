/*
 * Forwards selected analytics events to a separate tracking backend. Callers pass any event name
 * and optional Bundle parameters to trackEventActivities, which acts only on names found in a
 * fixed allow-list. A matching event becomes a TrackerRequest, with its Bundle flattened into a
 * map, and is handed to CommonRepository.trackAppEvent. Other events are only logged. The object
 * keeps no mutable state.
 */
package com.garlabex.common.util

import android.os.Bundle
import com.garlabex.common.remote.TrackerRequest
import com.garlabex.common.repository.CommonRepository

object FirebaseToLMKTracker {
    /**
     * Names are matched by exact, case-sensitive equality, so an entry listed twice behaves the
     * same as one listed once. The last entry is whatever EventName.share_room's toString returns.
     */
    val lmkTrackerEvents = arrayOf(
        "go_premium_btn_clicked",
        "visitors_page_get_premium_btn_clicked",
        "sara_msg_btn_clicked",
        "membership_continue_btn_clicked",
        "swipe_go_premium_page",
        "swipe_likes_page_get_premium",
        "swipe_likes_chat_page_get_premium",
        "purchaseMembership",
        "see_who_liked_me_profile_click",
        "swipe_recharge_gem_top",
        "swipe_iap_intro_paywall",
        "swipe_recharge_gem_bottom",
        "swipe_gem_continue_purchase",
        "swipe_gem_tier_purchase",
        "swipe_turbo_premium_click",
        "premium_showcase_go_premium_click",
        "premium_nonpremium_feature_switch_click",
        "premium_purchase_success",
        "iap_purchase_success",
        "visitors_page_list_item_clicked",
        "visitors_page_reveal_btn_clicked",
        "swipe_gem_paywall",
        "swipe_gem_continue_purchase",
        "swipe_gem_tier_purchase",
        "sara_msg_btn_clicked",
        "instant_voice_call_cost_gem",
        "swipe_rematch_cost_gem",
        "swipe_extend_cost_gem",
        "message_cost_gem",
        "instant_chat_cost_gem",
        "swipe_turbo_cost_gem",
        "swipe_superlike_cost_gem",
        "voiceCall_matchProfileView",
        "voiceCall_enterClick",
        "voiceCall_quitClick",
        "voiceCall_timeUpEnter",
        "instantChat_matchProfileView",
        "instantChat_enterClick",
        "instantChat_quitClick",
        "instantChat_timeUpEnter",
        "voiceCall_follow_duringCall",
        "voiceCall_follow_profile",
        "voiceCall_follow_feedback",
        "chat_followClick",
        "chat_followClick_inTip",
        "feed_followUser_onPostPage",
        "profile_followUser_onProfilePage",
        "voiceCall_startBtnClick_matchTab",
        "voiceCall_matchAgainClick",
        "voiceCall_feedbackMatchAgain",
        "onboarding_genderSelect",
        "onboarding_bdayInput",
        "onboarding_bdayLimitationPopup",
        "onboarding_bdayInvalidate",
        "feed_followUser_viewer",
        "room_followUser_followBack",
        "room_followUser_giftSender",
        "room_followUser_giftReceiver",
        "notification_followUser_inApp",
        "profile_followUser_myFollowList",
        "profile_followUser_otherFollowList",
        "room_followNonCreator_roomEndPopup",
        "room_followCreator_roomEndPopup",
        "leaderboard_followClick",
        "leaderboard_joinRoom",
        "recommendation_followNoOne",
        EventName.share_room.toString()

    )

    fun trackEventActivities(
        event: String,
        bundle: Bundle? = null
    ) {
        Xlog.d("trackEventActivities():event = [$event], bundle = [$bundle]")
        // The check is a linear scan using equals, so "go_premium_btn_clicked" passes while
        // "Go_Premium_Btn_Clicked" is dropped after logging.
        if (event in lmkTrackerEvents) {
            Xlog.d("trackEventActivities() lmkTrackerEvents:event = [$event], bundle = [$bundle]")
            val request = TrackerRequest()
            request.event = event
            val map = HashMap<String, Any?>()
            // When the bundle is null the copy is skipped, and the request still goes out with an
            // empty map. Otherwise each key maps to its raw Bundle value, which may itself be
            // null.
            bundle?.keySet()?.forEach {
                map[it] = bundle[it]
            }
            request.extraParams = map
            // Sending is delegated, and no result or failure is checked here.
            CommonRepository.trackAppEvent(request)
        }
    }
}
