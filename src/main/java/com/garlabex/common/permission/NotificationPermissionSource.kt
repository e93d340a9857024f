/*
 * Places in the app where a notification permission request can start.
 */
package com.garlabex.common.permission

enum class NotificationPermissionSource {
    LOGIN,
    QA,
    MINONBOARDING,
    SWIPE,
    CHATTAB,
    REMINDER
}
