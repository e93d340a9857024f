/*
 * Pairs a non-null lastKey string with a list of Notification objects.
 */
package com.garlabex.feed.remote

data class NotificationResponse(
    var lastKey: String,
    var notifications: List<Notification>
)
