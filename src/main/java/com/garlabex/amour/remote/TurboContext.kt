/*
 * Tracks a turbo's expiry time and remaining count, and works out the time left from the clock on
 * each call.
 */
package com.garlabex.amour.remote

data class TurboContext(var duration: Int, var expiryTime: Long, var remainingCount: Int) {

    /**
     * Turbo剩余时间
     * 单位： 秒
     */
    fun getTurboStillTime(): Long {
        val now = System.currentTimeMillis()

        // Integer division rounds down, so 2500 ms left gives 2 and 900 ms gives 0, which makes
        // isTurboIng false.
        val stillTime = (expiryTime - now) / 1000
        return Math.max(stillTime, 0)
    }

    fun isTurboIng(): Boolean {
        return getTurboStillTime() > 0
    }

}
