/*
 * Groups impressions of recommended users under one entry, with actor and client details
 * defaulted.
 */
package com.garlabex.common.remote

import com.garlabex.common.CommonModule
import com.garlabex.common.util.AppUtil

/**
 * recommendedUsers and entry have no defaults and must always be supplied.
 */
data class RecommendUserTrackRequest(
    var ageSegment: String? = null,
    var locationBucket: String? = null,
    var recommendedUsers: List<RecommendedUserImpression>,
    var entry: String,
    var actorId: String? = CommonModule.userId,
    var platform: String = "Android",
    var appVersion: String = AppUtil.getVersionName()
)
