package com.garlabex.common.db.hmu

import com.garlabex.common.db.feed.Creator
import com.garlabex.common.util.StringUtils

data class HmuPost constructor(
    var id_: Long = 0,
    var createdAt: Long,
    var joinedAt: Long,
    var creator: Creator,
    var expiredAt: Long,
    var id: String,
    var text: String,
    var expand: Boolean = false,
    var boosting: Boolean = false
) {

    /**
     * If the HMU was created on a different day than today
     */
    fun isCooldownEnable(): Boolean {
        // Compares formatted day strings, not elapsed time, so a post from the previous formatted
        // day enables cooldown even one millisecond later.
        val nowDay = StringUtils.getFormatDayTime(System.currentTimeMillis())
        val createdDay = StringUtils.getFormatDayTime(createdAt)
        return nowDay != createdDay
    }

    /**
     * If the HMU is Active
     */
    fun isActive(): Boolean = expiredAt - System.currentTimeMillis() > 0
}
