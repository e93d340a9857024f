/*
 * Base swipe entry that SwipeLike extends, and here batchId may be null.
 */
package com.garlabex.amour.remote

import com.garlabex.common.db.chat.UserProfile

/**
 * An open class that is not a data class, so equality goes by identity.
 */
open class SwipeProfile(
        var likeType: String,
        var profile: UserProfile,
        var tier: String,
        var batchId: String? = null
) {
    /**
     * Left out of the constructor and starts null, so it is set after creation.
     */
    var userSwipeAction: String? = null
}
