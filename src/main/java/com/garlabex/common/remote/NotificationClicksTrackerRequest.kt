/*
 * Records one notification click; userId defaults to CommonModule's value at construction.
 */
package com.garlabex.common.remote

import com.garlabex.common.CommonModule

data class NotificationClicksTrackerRequest(
    var userId: String? = CommonModule.userId,
    var type: String? = null,
    var clickedAt: Long
)
