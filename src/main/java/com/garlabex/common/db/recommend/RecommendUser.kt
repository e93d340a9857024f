/*
 * Groups a profile, reason, batch id and optional room.
 */
package com.garlabex.common.db.recommend

import com.garlabex.common.db.chat.UserProfile

data class RecommendUser(
    var user: UserProfile,
    var reason: RecommendRoomReason,
    var batchId: String,
    var room: RecommendRoomInfo? = null,
) {
    /**
     * These body flags are left out of equals, hashCode and copy.
     */
    var isSelected: Boolean = false
    var isContactRequest: Boolean = false

}
