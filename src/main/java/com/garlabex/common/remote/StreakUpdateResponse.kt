/*
 * Wraps a single Streak returned from an update, which may be null.
 */
package com.garlabex.common.remote

data class StreakUpdateResponse(
    var streak: Streak?
)
