/*
 * Pairs an integer app icon badge count with an InAppBadge; both are required.
 */
package com.garlabex.chat.remote.bean

data class AppBadgeCountsResponse(
    var appIconBadge: Int,
    var inAppBadge: InAppBadge,
)
