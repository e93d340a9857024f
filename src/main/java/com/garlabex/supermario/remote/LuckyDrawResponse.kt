/*
 * Carries a list of draw gift entries together with the daily-gift progress.
 */
package com.garlabex.supermario.remote

data class LuckyDrawResponse(
    var gifts: List<LuckyDrawGift>,
    var dailyGift: LuckyDrawDailyGift
)
