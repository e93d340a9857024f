/*
 * Carries one non-null notificationType string and no other data.
 */
package com.garlabex.feed.remote

data class ResetNotificationRequest(
    var notificationType: String
)
