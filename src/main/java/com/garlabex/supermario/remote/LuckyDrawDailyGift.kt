/*
 * Tracks how many draws count toward a daily gift, with a derived count of draws still needed.
 */
package com.garlabex.supermario.remote

data class LuckyDrawDailyGift(
    var gift: Gift,
    var requiredDraws: Int,
    var currentDraws: Int
) {
    /**
     * Clamped at zero, so required 10 and current 12 gives 0, not -2.
     */
    val drawLeft: Int
        get() = maxOf(0, requiredDraws - currentDraws)
}
