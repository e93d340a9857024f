/*
 * Wraps a non-null list of SwipeMatch entries.
 */
package com.garlabex.amour.remote

import com.garlabex.common.db.swipe.SwipeMatch

data class SwipeMatchListResponse(
        var matches: List<SwipeMatch>
)
