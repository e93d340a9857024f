/*
 * Holds one analytics event payload whose defaults capture the current user, time, timezone,
 * device and app version when it is built.
 */
package com.garlabex.common.remote

import com.garlabex.common.CommonModule
import com.garlabex.common.util.AppUtil

/**
 * Defaults are evaluated on each construction, so accountSegment is null whenever no profile is
 * loaded.
 */
data class TrackerRequest(
    var event: String? = null,
    var screenClass: String? = null,
    @Deprecated(message = "replace with: extraParams") var params: List<Param>? = null,
    var extraParams: Any? = null, var userId: String? = CommonModule.userId,
    var eventTime: Long = System.currentTimeMillis(),
    var timezoneOffset: Int = AppUtil.getTimeZoneOffset(),
    var device: Device = Device(AppUtil.getAndroidId(), "Android"),
    var appVersion: String = AppUtil.getVersionName(),
    var accountSegment: String? = CommonModule.myProfile?.accountSegment
)
