/*
 * Wraps a nullable list of Streak entries used for syncing.
 */
package com.garlabex.common.remote

data class SyncStreakResponse(
    var streaks: List<Streak>?
)
