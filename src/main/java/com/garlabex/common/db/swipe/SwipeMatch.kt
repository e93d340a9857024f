/*
 * Records a swipe match whose stage and expiry time drive its completion and expiry checks; an
 * expiry time of zero disables expiry.
 */
package com.garlabex.common.db.swipe

import com.google.gson.annotations.Expose
import com.garlabex.common.db.chat.UserProfile

data class SwipeMatch(
    @Expose
    var id: String? = null,

    var boosted: Boolean = false,

    @Deprecated("use superLikedMatch replace")
    var matchType: String? = null,

    var read: Boolean = false,
    var profile: UserProfile? = null,

    @Expose
    var superLikedMatch: Boolean = false,

    @Expose
    var expiryTime: Long = 0,

    @Expose
    var expiryDuration: Long = 0,

    @Expose
    var matchTime: Long = System.currentTimeMillis(),

    var sortTime: Long = 0,

    @Expose
    var stage: String = STAGE_MATCHED // matched, messaged, completed
) {
    /**
     * A match with expiry disabled counts as completed even while matched or messaged.
     */
    fun isCompleted(): Boolean {
        return (stage == STAGE_COMPLETED) || !isExpiryEnable();
    }

    /**
     * An expiryTime of zero or below never expires; a positive one in the past does.
     */
    fun isExpired() = (expiryTime < System.currentTimeMillis() && isExpiryEnable())

    fun isExpiryEnable() = (expiryTime > 0)

    companion object {
        const val STAGE_MATCHED: String = "matched"
        const val STAGE_MESSAGED: String = "messaged"
        const val STAGE_COMPLETED: String = "completed"
    }
}
