/*
 * A liked profile: a swipe profile with added read and boosted flags.
 */
package com.garlabex.amour.remote

import com.garlabex.common.db.chat.UserProfile

/**
 * Requires a non-null batchId, while the parent accepts null; boosted defaults to false.
 */
class SwipeLike(
        likeType: String,
        profile: UserProfile,
        tier: String,
        batchId: String,
        var read: Boolean,
        var boosted: Boolean = false
) : SwipeProfile(likeType, profile, tier, batchId)
