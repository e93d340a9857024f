/*
 * Carries install-attribution fields for a tracking request; deviceId and eventTime are filled
 * from AppUtil and the clock each time an instance is built without them.
 */
package com.garlabex.common.remote

import com.garlabex.common.util.AppUtil

data class InstallTrackerRequest(
    var channel: String? = null,
    var campaignId: String? = null,
    var campaign: String? = null,
    var adsetId: String? = null,
    var adset: String? = null,
    var adId: String? = null,
    var deviceId: String = AppUtil.getAndroidId(),
    var platform: String = "Android",
    var eventTime: Long = System.currentTimeMillis(),
    var extraParams: Any? = null
)
