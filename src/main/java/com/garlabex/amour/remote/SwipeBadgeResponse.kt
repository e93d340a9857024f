/*
 * Holds badge and match counts, and each one defaults to zero when it is not set.
 */
package com.garlabex.amour.remote

data class SwipeBadgeResponse(
        @Deprecated("user swipeLikeBadgeCount instead of it")
        var swipeLikeCount: Int = 0,
        var swipeLikeBadgeCount: Int = 0,
        var swipeMatchCount: Int = 0,
        var swipeTabBadgeCount: Int = 0
)
