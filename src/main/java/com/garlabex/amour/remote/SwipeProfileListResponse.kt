/*
 * Wraps a non-null list of SwipeProfile entries.
 */
package com.garlabex.amour.remote

data class SwipeProfileListResponse(
        var matchProfiles: List<SwipeProfile>
)
