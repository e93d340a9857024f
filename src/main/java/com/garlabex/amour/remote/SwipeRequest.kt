/*
 * Carries the tier and swipe origin for a swipe, and batchId is optional, defaulting to null.
 */
package com.garlabex.amour.remote

data class SwipeRequest(
        var tier: String,
        var swipeOrigin: String,
        var batchId: String? = null
)
