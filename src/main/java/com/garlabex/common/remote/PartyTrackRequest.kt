/*
 * Holds one tracking event's fields, with identity and timing defaulted.
 */
package com.garlabex.common.remote

import com.garlabex.common.CommonModule
import com.garlabex.common.util.AppUtil

/**
 * Defaults run at each construction, so userId, appVersion and eventTime capture that moment
 * unless passed.
 */
data class PartyTrackRequest(
    var impressionId: String? = null,
    var batchId: String? = null,
    var clickId: String? = null,
    var origin: String? = null,
    var ageSegment: String? = null,
    var locationBucket: String? = null,
    var userId: String? = CommonModule.userId,
    var platform: String = "Android",
    var appVersion: String = AppUtil.getVersionName(),
    var eventTime: Long = System.currentTimeMillis()
)
